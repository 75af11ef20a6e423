package app.media.internal;

import app.encoding.Encoder;
import app.encoding.ObjectEncoderContext;
import descriptors.DescriptorMaps;

public final class ClassBinderU implements Encoder {

  public static final ClassBinderU INSTANCE = new ClassBinderU();

  static {
    Class<FieldTag> type1 = FieldTag.class;
    Class<FieldTag> type2 = FieldTag.class;
    // Registers field tags 1, 2 and 3, innermost first, then finishes the descriptor.
    DescriptorMaps.finish(DescriptorMaps.propertiesOf(FieldTag.class, DescriptorMaps.nextField(DescriptorMaps.propertiesOf(type2, DescriptorMaps.nextField(DescriptorMaps.propertiesOf(type1, new FieldTagValue(1)), 2)), 3)));
  }

  /**
   * Always throws: null after the context cast, and anything else with ClassCastException.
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
