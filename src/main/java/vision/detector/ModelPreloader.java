/*
 * One class with two shared instances for two roles: LISTENER logs model preload failures through
 * the runner logger, and FACTORY builds a ProviderRegistry from every InterfaceRegistration in the
 * component container.
 */
package vision.detector;

import com.google.firebase.components.ComponentContainer;

import com.google.android.gms.tasks.OnFailureListener;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;

import java.util.Set;

public final class ModelPreloader implements OnFailureListener, ComponentFactory {

    public static final ModelPreloader LISTENER = new ModelPreloader();

    public static final ModelPreloader FACTORY = new ModelPreloader();

    @Override
    public Object create(ComponentContainer binding) {
        Set set = binding.setOf(Qualified.unqualified(InterfaceRegistration.class));
        return new ProviderRegistry(set);
    }

    @Override
    public void onFailure(Exception exc) {
        BaseTaskRunner.LOGGER.e("MobileVisionBase", "Error preloading model resource", exc);
    }
}
