package app.media.internal;

import app.encoding.Encoder;
import app.encoding.ObjectEncoderContext;
import descriptors.DescriptorMaps;

public final class ClassBinderV implements Encoder {

  public static final ClassBinderV INSTANCE = new ClassBinderV();

  static {
    Class<FieldTag> type1 = FieldTag.class;
    Class<FieldTag> type2 = FieldTag.class;
    DescriptorMaps.finish(DescriptorMaps.propertiesOf(FieldTag.class, DescriptorMaps.nextField(DescriptorMaps.propertiesOf(type2, DescriptorMaps.nextField(DescriptorMaps.propertiesOf(type1, new FieldTagValue(1)), 2)), 3)));
  }

  /**
   * Every call throws: null after the context cast, and other values with ClassCastException.
   */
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
