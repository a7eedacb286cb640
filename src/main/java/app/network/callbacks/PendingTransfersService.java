package app.network.callbacks;

import androidx.fragment.app.FragmentActivity;

import app.errors2.ServiceError;
import app.errors2.TransferErrorMapper;

public final class PendingTransfersService extends BaseRequest {

  public PendingTransfersService(FragmentActivity fragmentActivity) {
    super(fragmentActivity);

    // Assigned after the super call, so this TransferErrorMapper replaces any parser the base
    // constructor set.
    errorParser = new TransferErrorMapper(fragmentActivity);
  }
  /**
   * Returns the tag to use for cancelling volley requests made through this action service.
   *
   * @return The tag this class uses for sending its volley requests.
   */
  @Override
  public String getTag() {
    return "z3";
  }

  /**
   * Told the outcome of a personal transfer: the ids of the accepted transfer, or the mapped error.
   */
  public static interface PendingTransfersListener {
    void onSuccess(String transferId, String confirmationNumber, boolean docsRequired);

    void onTransferFunds(boolean success, ServiceError error);
  }
}
