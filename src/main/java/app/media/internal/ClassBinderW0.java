/*
 * Keeps a shared encoder instance whose class initializer chains six FieldTag descriptors through
 * DescriptorMaps and passes the chain to finish.
 */
package app.media.internal;

import app.encoding.Encoder;
import app.encoding.ObjectEncoderContext;
import descriptors.DescriptorMaps;

public final class ClassBinderW0 implements Encoder {

  /**
   * Assigned before the static block below, since static initializers run in source order.
   */
  public static final ClassBinderW0 INSTANCE = new ClassBinderW0();

  static {
    // All five locals hold FieldTag.class and supply the nested propertiesOf calls.
    Class<FieldTag> type1 = FieldTag.class;
    Class<FieldTag> type2 = FieldTag.class;
    Class<FieldTag> type3 = FieldTag.class;
    Class<FieldTag> type4 = FieldTag.class;
    Class<FieldTag> type5 = FieldTag.class;
    // Worked from the inside out: propertiesOf opens with FieldTagValue(1), each enclosing
    // nextField adds the next number from 2 to 6, and finish receives the outer map without its
    // result being kept.
    DescriptorMaps.finish(DescriptorMaps.propertiesOf(FieldTag.class,
        DescriptorMaps.nextField(DescriptorMaps.propertiesOf(type5,
        DescriptorMaps.nextField(DescriptorMaps.propertiesOf(type4,
        DescriptorMaps.nextField(DescriptorMaps.propertiesOf(type3, DescriptorMaps.nextField(DescriptorMaps.propertiesOf(type2, DescriptorMaps.nextField(DescriptorMaps.propertiesOf(type1, new FieldTagValue(1)), 2)), 3)), 4)), 5)), 6)));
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
