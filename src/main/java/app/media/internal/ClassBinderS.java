package app.media.internal;

import app.encoding.Encoder;
import app.encoding.ObjectEncoderContext;
import descriptors.DescriptorMaps;

public final class ClassBinderS implements Encoder {

  public static final ClassBinderS INSTANCE = new ClassBinderS();

  static {
    Class<FieldTag> type1 = FieldTag.class;
    Class<FieldTag> type2 = FieldTag.class;
    // The nested calls register field tags 1, 2 and 3 in order; each nextField call moves on to
    // the next tag number before the final properties are sealed by finish.
    DescriptorMaps.finish(DescriptorMaps.propertiesOf(FieldTag.class, DescriptorMaps.nextField(DescriptorMaps.propertiesOf(type2, DescriptorMaps.nextField(DescriptorMaps.propertiesOf(type1, new FieldTagValue(1)), 2)), 3)));
  }

  /**
   * A null value casts the context and then throws; any other value throws ClassCastException, so
   * this encoder never completes normally.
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
