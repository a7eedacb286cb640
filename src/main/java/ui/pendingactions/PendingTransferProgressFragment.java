/*
 * Fragment with no members of its own, tied to the pending-transfer progress layout by annotation.
 */
package ui.pendingactions;

import app.annotation.LayoutRes;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

@LayoutRes(R.layout.fragment_pendingtransfer_progress)
public class PendingTransferProgressFragment extends BaseFragment{

}
