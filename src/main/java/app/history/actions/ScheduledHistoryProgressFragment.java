/*
 * Empty fragment whose only content is the layout bound by LayoutRes; ActionConfirmListener pushes
 * it as the root screen while a recurring action runs.
 */
package app.history.actions;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

import app.annotation.LayoutRes;

@LayoutRes(R.layout.fragment_scheduledhistory_progress)
public class ScheduledHistoryProgressFragment extends BaseFragment
{

}
