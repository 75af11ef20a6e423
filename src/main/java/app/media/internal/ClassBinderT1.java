package app.media.internal;

import app.encoding.Encoder;
import app.encoding.ObjectEncoderContext;
import descriptors.DescriptorMaps;

public final class ClassBinderT1 implements Encoder {

  public static final ClassBinderT1 INSTANCE = new ClassBinderT1();

  static {
    Class<FieldTag> type1 = FieldTag.class;
    // Registers two field tags, 1 and 2, with tag 1 innermost, and then finishes the descriptor.
    DescriptorMaps.finish(DescriptorMaps.propertiesOf(FieldTag.class, DescriptorMaps.nextField(DescriptorMaps.propertiesOf(type1, new FieldTagValue(1)), 2)));
  }

  /**
   * Every path throws: null after the context cast, anything else as ClassCastException.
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
