package app.ui2;

/**
 * Holds one AddAccountBottomSheet. The field is final, so it cannot be pointed at another sheet.
 */
public final class FragmentHolder {

    public final AddAccountBottomSheet fragment;


    public FragmentHolder(AddAccountBottomSheet fragment) {
        this.fragment = fragment;
    }
}
