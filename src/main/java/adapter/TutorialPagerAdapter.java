package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.tutorials.TutorialScreenFragment;

/**
 * Pages of the tutorial pager: one TutorialScreenFragment per tutorial image, in order.
 */
public final class TutorialPagerAdapter extends FragmentStatePagerAdapter {

    /** Image shown on each page; the page count follows this array. */
    public final int[] pageImages;

    public TutorialPagerAdapter(FragmentManager fm) {
        this(fm, new int[]{R.drawable.tutorial});
    }

    public TutorialPagerAdapter(FragmentManager fm, int[] pageImages) {
        super(fm);
        this.pageImages = pageImages;
    }

    @Override
    public int getCount() {
        return pageImages.length;
    }

    @Override
    public Fragment getItem(int position) {
        TutorialScreenFragment page = new TutorialScreenFragment();
        page.imageResId = pageImages[position];
        return page;
    }
}
