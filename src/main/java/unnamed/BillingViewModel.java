package unnamed;

/**
 * The billing view model by the name of its key in DaggerAppComponent's view-model map: the
 * ChildBillingViewModel that the billing screens ask for (ViewModelFactory hands a request for
 * ChildBillingViewModel the entry of this subclass).
 */
public class BillingViewModel extends ChildBillingViewModel {
    public BillingViewModel(ChildrenRepository childrenRepository) {
        super(childrenRepository);
    }
}
