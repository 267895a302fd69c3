/*
 * Maps a post id to a new list fragment: 101 gives a ThemeListFragment and 102 a
 * ThemeDetailFragment, each built by BaseListFragment.instantiate with that id.
 */
package app.weather.ui;

public class FragmentFactory {

    private static final String TAG = FragmentFactory.class.getSimpleName();

    public static BaseListFragment createFragment(int postId) {
        BaseListFragment fragment;
        switch (postId) {

            case 101:
                fragment = BaseListFragment.instantiate(ThemeListFragment.class, postId);
                break;
            case 102:
                fragment = BaseListFragment.instantiate(ThemeDetailFragment.class, postId);
                break;
            default:
                // Any other id, such as 0, throws IllegalArgumentException instead of returning
                // null.
                throw new IllegalArgumentException("wrong postid:" + postId);
        }

        return fragment;
    }
}
