/*
 * Keeps a shared encoder instance whose class initializer assembles a chain of seven FieldTag
 * descriptors through DescriptorMaps and hands the chain to finish.
 */
package app.media.internal;

import app.encoding.Encoder;
import app.encoding.ObjectEncoderContext;
import descriptors.DescriptorMaps;

public final class ClassBinderT implements Encoder {

  /**
   * Assigned before the static block below runs, because static initializers execute in source
   * order.
   */
  public static final ClassBinderT INSTANCE = new ClassBinderT();

  static {
    // All six locals hold FieldTag.class and feed the inner propertiesOf calls.
    Class<FieldTag> type1 = FieldTag.class;
    Class<FieldTag> type2 = FieldTag.class;
    Class<FieldTag> type3 = FieldTag.class;
    Class<FieldTag> type4 = FieldTag.class;
    Class<FieldTag> type5 = FieldTag.class;
    Class<FieldTag> type6 = FieldTag.class;
    // Evaluated from the innermost call outward: propertiesOf starts from FieldTagValue(1), each
    // enclosing nextField adds the next number from 2 to 7, and finish receives the outer map; its
    // result is not kept.
    DescriptorMaps.finish(DescriptorMaps.propertiesOf(FieldTag.class,
        DescriptorMaps.nextField(DescriptorMaps.propertiesOf(type6,
        DescriptorMaps.nextField(DescriptorMaps.propertiesOf(type5,
        DescriptorMaps.nextField(DescriptorMaps.propertiesOf(type4,
        DescriptorMaps.nextField(DescriptorMaps.propertiesOf(type3, DescriptorMaps.nextField(DescriptorMaps.propertiesOf(type2, DescriptorMaps.nextField(DescriptorMaps.propertiesOf(type1, new FieldTagValue(1)), 2)), 3)), 4)), 5)), 6)),
        7)));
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
