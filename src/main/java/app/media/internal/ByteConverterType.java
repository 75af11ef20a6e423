/*
 * Acts as an Encoder whose apply casts its input to a byte array, and holds registerConverters,
 * which wires many key classes to adapter singletons on a ViewFactory. Three shared converters
 * with type codes 1, 2 and 3 are built at class load, and one() lazily creates a further shared
 * one with code 0 in the instance field. Reading each adapter's INSTANCE during registration also
 * initializes that adapter class. For ChainAdapter, PairAdapter, QuadAdapter and the Simple and
 * Single adapters, that runs a static block registering a PickerTextUtils binding.
 */
package app.media.internal;

import app.data.Type38;
import app.event.Type62;
import app.factory.ViewFactory;
import app.model.Type06;
import androidx.activity.result.ActivityResultLauncher;
import app.encoding.Encoder;

public final class ByteConverterType
        implements Encoder {
    /**
     * Fixed converters built when the class loads, differing only in the type code that apply
     * switches on.
     */
    public static final ByteConverterType ONE = new ByteConverterType(1);
    public static final ByteConverterType TWO = new ByteConverterType(2);
    public static final ByteConverterType THREE = new ByteConverterType(3);

    /**
     * Shared converter created on demand by one(); it stays null until one() has run.
     */
    public static ByteConverterType instance;

    /**
     * Type code set at construction: 1, 2 or 3 for the constants, 0 for the lazily created one,
     * and any int passed by other callers of the public constructor.
     */
    public final int type;

    public ByteConverterType(final int id) {
        type = id;
    }

    /**
     * Creates the shared instance at most once. The method is synchronized on the class, so two
     * threads cannot both pass the null check and assign it, and later calls find it set and do
     * nothing. Code that reads instance before any call to one() sees null.
     */
    public static synchronized void one() {
        if (instance == null) {
            instance = new ByteConverterType(0);
        }
    }

    @Override
    public final Object apply(final Object input) {
        // Case 2 and default perform the same cast, so the result does not depend on type: a
        // byte[] comes back as is, null passes through the cast, and any other object raises
        // ClassCastException.
        switch (type) {
            case 2:
                return (byte[]) input;
            default:
                return (byte[]) input;
        }
    }

    /**
     * Registers 141 pairs, each a key class and an adapter's INSTANCE, by calling factory.create
     * once per pair in the listed order. Each INSTANCE read initializes its adapter class on first
     * touch, so the adapters' static registration blocks run in this same order the first time
     * this method loads them. Some keys are utility classes in this package, such as
     * EdgeEffectUtils, DensityUtils, TimeFormat, ByteUtils and ImageLoader.
     */
    public final void registerConverters(final ViewFactory factory) {
        factory.create(Type01.class, Adapter01.INSTANCE);
        factory.create(Type02.class, Adapter02.INSTANCE);
        factory.create(Type03.class, Adapter03.INSTANCE);
        factory.create(Type04.class, Adapter04.INSTANCE);
        factory.create(Type05.class, Adapter05.INSTANCE);
        factory.create(Type06.class, Adapter06.INSTANCE);
        factory.create(EdgeEffectUtils.class, Adapter07.INSTANCE);
        factory.create(EditorInfoUtils.class, Adapter08.INSTANCE);
        factory.create(Type09.class, Adapter09.INSTANCE);
        factory.create(Type10.class, Adapter10.INSTANCE);
        factory.create(DensityUtils.class, Adapter11.INSTANCE);
        factory.create(Type12.class, Adapter12.INSTANCE);
        factory.create(ActivityResultLauncher.class, Adapter13.INSTANCE);
        factory.create(Type14.class, Adapter14.INSTANCE);
        factory.create(Type15.class, Adapter15.INSTANCE);
        factory.create(Type16.class, Adapter16.INSTANCE);
        factory.create(AppContainer.class, Adapter17.INSTANCE);
        factory.create(Type18.class, Adapter18.INSTANCE);
        factory.create(Type19.class, Adapter19.INSTANCE);
        factory.create(Type20.class, Adapter20.INSTANCE);
        factory.create(Type21.class, Adapter21.INSTANCE);
        factory.create(Type22.class, Adapter22.INSTANCE);
        factory.create(Type23.class, Adapter23.INSTANCE);
        factory.create(Type24.class, Adapter24.INSTANCE);
        factory.create(Type25.class, Adapter25.INSTANCE);
        factory.create(Type26.class, Adapter26.INSTANCE);
        factory.create(Type27.class, Adapter27.INSTANCE);
        factory.create(DecimalFormatter.class, DecimalFormatterAdapter.INSTANCE);
        factory.create(DeviceUtils.class, DeviceUtilsAdapter.INSTANCE);
        factory.create(IntFormatter.class, IntFormatterAdapter.INSTANCE);
        factory.create(DisplayUtil.class, DisplayUtilAdapter.INSTANCE);
        factory.create(Type32.class, Adapter32.INSTANCE);
        factory.create(Type33.class, Adapter33.INSTANCE);
        factory.create(ToastUtils.class, Adapter34.INSTANCE);
        factory.create(DimensionUtils.class, Adapter35.INSTANCE);
        factory.create(Type36.class, Adapter36.INSTANCE);
        factory.create(Type37.class, Adapter37.INSTANCE);
        factory.create(Type38.class, Adapter38.INSTANCE);
        factory.create(BatteryStateChecker.class, Adapter39.INSTANCE);
        factory.create(FeatureFlags.class, Adapter40.INSTANCE);
        // TimeFormat is paired with SimpleAdapter3, whose initialization registers a single bind
        // of Payload.class to ValueAdapter(1).
        factory.create(TimeFormat.class, SimpleAdapter3.INSTANCE);
        // ByteUtils is paired with SingleAdapter, whose initialization registers two bind levels
        // joined by one chain numbered 2.
        factory.create(ByteUtils.class, SingleAdapter.INSTANCE);
        // ImageLoader is paired with SingleAdapter2, which registers a single bind of
        // Payload.class to ValueAdapter(1).
        factory.create(ImageLoader.class, SingleAdapter2.INSTANCE);
        factory.create(EnumEntriesKt.class, Adapter44.INSTANCE);
        factory.create(HttpClient.class, Adapter45.INSTANCE);
        factory.create(Type46.class, Adapter46.INSTANCE);
        factory.create(Type47.class, Adapter47.INSTANCE);
        factory.create(Type48.class, Adapter48.INSTANCE);
        factory.create(Type49.class, Adapter49.INSTANCE);
        factory.create(Type50.class, Adapter50.INSTANCE);
        factory.create(Type51.class, Adapter51.INSTANCE);
        factory.create(Type52.class, Adapter52.INSTANCE);
        factory.create(Type53.class, Adapter53.INSTANCE);
        factory.create(Type54.class, Adapter54.INSTANCE);
        factory.create(Type55.class, Adapter55.INSTANCE);
        factory.create(Type56.class, Adapter56.INSTANCE);
        factory.create(PopupDismissListener.class, Adapter57.INSTANCE);
        factory.create(NameCallback.class, Adapter58.INSTANCE);
        factory.create(ActivityValueListener.class, Adapter59.INSTANCE);
        factory.create(ModuleMarker.class, Adapter60.INSTANCE);
        factory.create(TextLayoutHelper.class, Adapter61.INSTANCE);
        factory.create(Type62.class, DelayChangeListener.INSTANCE);
        factory.create(CommandTimeout.class, DefaultDialogListener.INSTANCE);
        // ChainAdapter's static block registers the deepest structure in this list: six bind
        // levels joined by chains numbered 2 through 6.
        factory.create(Type64.class, ChainAdapter.INSTANCE);
        // PairAdapter registers three bind levels with chains numbered 2 and 3.
        factory.create(ResponseCallback.class, PairAdapter.INSTANCE);
        // QuadAdapter registers five bind levels with chains numbered 2 through 5.
        factory.create(PendingCommand.class, QuadAdapter.INSTANCE);
        factory.create(BaseTrackActivity.class, Adapter67.INSTANCE);
        factory.create(RadioClickListener.class, Adapter68.INSTANCE);
        factory.create(CameraCallback.class, CameraCallbackAdapter.INSTANCE);
        factory.create(BaseCameraActivity.class, BaseCameraActivityAdapter.INSTANCE);
        factory.create(Type71.class, MacroValueListener.INSTANCE);
        factory.create(Type72.class, Adapter72.INSTANCE);
        factory.create(PageChangeListener.class, Adapter73.INSTANCE);
        // The key is Preconditions, the class whose index checks ImmutableList and SubList call;
        // it is paired with CtrlUiUpdater.
        factory.create(Preconditions.class, CtrlUiUpdater.INSTANCE);
        factory.create(Type75.class, Adapter75.INSTANCE);
        factory.create(Type76.class, Adapter76.INSTANCE);
        factory.create(Type77.class, Adapter77.INSTANCE);
        factory.create(CommandCallback.class, Adapter78.INSTANCE);
        factory.create(Type79.class, Adapter79.INSTANCE);
        factory.create(ZoomFocusUpdater.class, Adapter80.INSTANCE);
        factory.create(Type81.class, Adapter81.INSTANCE);
        factory.create(Type82.class, Adapter82.INSTANCE);
        factory.create(Type83.class, Adapter83.INSTANCE);
        factory.create(DeviceReporterHolder.class, Adapter84.INSTANCE);
        factory.create(Type85.class, Adapter85.INSTANCE);
        factory.create(Type86.class, SixLevelChainRegistrar.INSTANCE);
        factory.create(Type87.class, Adapter87.INSTANCE);
        factory.create(Type88.class, OneLevelChainRegistrar.INSTANCE);
        factory.create(FileUtils2.class, Adapter89.INSTANCE);
        factory.create(Type90.class, Adapter90.INSTANCE);
        factory.create(no.nordicsemi.android.ble.a_2.class, Adapter91.INSTANCE);
        factory.create(Type92.class, Adapter92.INSTANCE);
        factory.create(Type93.class, FourLevelChainRegistrar.INSTANCE);
        factory.create(Type94.class, Adapter94.INSTANCE);
        factory.create(RangeChecks.class, Adapter95.INSTANCE);
        factory.create(Type96.class, Adapter96.INSTANCE);
        factory.create(Type97.class, Adapter97.INSTANCE);
        factory.create(ReflectiveModuleLoader.class, Adapter98.INSTANCE);
        factory.create(Type99.class, Type99Adapter.INSTANCE);
        factory.create(Type100.class, Adapter100.INSTANCE);
        // SimpleAdapter registers one bind of Payload.class to ValueAdapter(1).
        factory.create(ViewTagUtils.class, SimpleAdapter.INSTANCE);
        factory.create(DrawableLoader.class, Adapter102.INSTANCE);
        // SimpleAdapter2 registers the same one-level bind as SimpleAdapter.
        factory.create(Type103.class, SimpleAdapter2.INSTANCE);
        factory.create(Type104.class, Adapter104.INSTANCE);
        factory.create(Type105.class, Adapter105.INSTANCE);
        factory.create(DrawingHandler.class, IndexedActionListener.INSTANCE);
        factory.create(FirmwareRepositoryHolder.class, Adapter107.INSTANCE);
        factory.create(Type108.class, Adapter108.INSTANCE);
        factory.create(Type109.class, Adapter109.INSTANCE);
        factory.create(Type110.class, Adapter110.INSTANCE);
        factory.create(Type111.class, Adapter111.INSTANCE);
        factory.create(Type112.class, Adapter112.INSTANCE);
        factory.create(Type113.class, Adapter113.INSTANCE);
        factory.create(Type114.class, Adapter114.INSTANCE);
        factory.create(TimerFactory.class, Adapter115.INSTANCE);
        factory.create(Type116.class, Adapter116.INSTANCE);
        factory.create(NanoCameraCallback.class, NanoCameraCallbackAdapter.INSTANCE);
        factory.create(ButtonClickListener.class, ButtonClickListenerAdapter.INSTANCE);
        factory.create(ContextUtils.class, Adapter119.INSTANCE);
        factory.create(Type120.class, Adapter120.INSTANCE);
        factory.create(Type121.class, Adapter121.INSTANCE);
        factory.create(Type122.class, Adapter122.INSTANCE);
        factory.create(Type123.class, Adapter123.INSTANCE);
        factory.create(Type124.class, Adapter124.INSTANCE);
        factory.create(Type125.class, Adapter125.INSTANCE);
        factory.create(ViewProvider.class, Adapter126.INSTANCE);
        factory.create(BtNameRepositoryHolder.class, Adapter127.INSTANCE);
        factory.create(Type128.class, Adapter128.INSTANCE);
        factory.create(TimelineSaver.class, Adapter129.INSTANCE);
        factory.create(Type130.class, Adapter130.INSTANCE);
        factory.create(ApplicationHelper.class, Adapter131.INSTANCE);
        factory.create(MediaScanner.class, Adapter132.INSTANCE);
        factory.create(CheckListener.class, TargetMoveTask.INSTANCE);
        factory.create(ClickListener.class, Adapter134.INSTANCE);
        factory.create(Type135.class, Adapter135.INSTANCE);
        factory.create(Type136.class, Adapter136.INSTANCE);
        factory.create(Type137.class, Adapter137.INSTANCE);
        factory.create(Type138.class, Adapter138.INSTANCE);
        factory.create(Type139.class, Adapter139.INSTANCE);
        factory.create(RangeClamper.class, HoldTimeSelectListener.INSTANCE);
        factory.create(Type141.class, ResumeConfirmListener.INSTANCE);
    }
}
