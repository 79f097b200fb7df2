package unnamed;

import com.dalrelio.boonounou.data.http.api.ChildrenService;

/**
 * The children repository by the name that DaggerAppComponent gives it: ChildrenRepository over
 * the children service, which the view models and presenters take.
 */
public class ChildRepository extends ChildrenRepository {
    public ChildRepository(ChildrenService service) {
        super(service);
    }
}
