/*
 * Keeps a shared encoder instance whose class initializer chains three FieldTag descriptors
 * through DescriptorMaps and passes the chain to finish.
 */
package app.media.internal;

import app.encoding.Encoder;
import app.encoding.ObjectEncoderContext;
import descriptors.DescriptorMaps;

public final class ClassBinderT0 implements Encoder {

  /**
   * Set before the static block runs, since static initializers follow source order.
   */
  public static final ClassBinderT0 INSTANCE = new ClassBinderT0();

  static {
    Class<FieldTag> type1 = FieldTag.class;
    Class<FieldTag> type2 = FieldTag.class;
    // Built innermost first from FieldTagValue(1); the two nextField calls add 2 and 3, and
    // finish's result is discarded.
    DescriptorMaps.finish(DescriptorMaps.propertiesOf(FieldTag.class, DescriptorMaps.nextField(DescriptorMaps.propertiesOf(type2, DescriptorMaps.nextField(DescriptorMaps.propertiesOf(type1, new FieldTagValue(1)), 2)), 3)));
  }

  @Override
  public void apply(Object obj, Object obj2) {
    // Only a null value gets as far as the context cast; any other value is rejected.
    if (obj == null) {
      ObjectEncoderContext context = (ObjectEncoderContext) obj2;
      throw null;
    }
    throw new ClassCastException();
  }
}
