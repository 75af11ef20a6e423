package vision.detector;

import binding.ActivityWebViewBinding;

import tasks.FailureListener;

import components.BaseTrackActivity;
import components.ComponentFactory;

import java.util.Set;

public final class ModelPreloader implements FailureListener, ComponentFactory {

    /**
     * Two separate instances serve two roles: LISTENER logs preload failures and FACTORY builds
     * registries.
     */
    public static final ModelPreloader LISTENER = new ModelPreloader();

    public static final ModelPreloader FACTORY = new ModelPreloader();

    /**
     * Builds the registry from every InterfaceRegistration in the binding's set.
     */
    @Override
    public Object create(ActivityWebViewBinding binding) {
        Set set = binding.getSet(BaseTrackActivity.of(InterfaceRegistration.class));
        return new ProviderRegistry(set);
    }

    @Override
    public void onFailure(Exception exc) {
        // The failure is only logged and does not propagate.
        BaseTaskRunner.LOGGER.logError("MobileVisionBase", "Error preloading model resource", exc);
    }
}
