package app.dialogs;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.app.AlertDialog;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseActivity;
import com.obtelio.mobile.bud.entrust.TokenMenuClickListener.TokenMenuItemListener.RenameSaveTask;

/**
 * Static factory for the app's alert dialogs.
 */
public final class DialogFactory {

    /**
     * Latest dialog built by {@link #showViewDialog}, {@link #showTouchAwareDialog} or
     * {@link #showActionDialog}.
     */
    public static AlertDialog currentDialog;

    /**
     * Builds a non-cancelable dialog with a title, a custom view and two buttons.
     *
     * @param context        Android context
     * @param title          dialog title
     * @param view           custom view to set as dialog body
     * @param action         callback of the button labelled {@code firstAction}
     * @param save           callback of the button labelled {@code secondAction}
     * @param firstAction    text for the button that runs {@code action}
     * @param secondAction   text for the button that runs {@code save}
     * @return               configured dialog
     */
    public static AlertDialog showViewDialog(
            Context context, 
            String title,
            View view,
            ActionCallback action, 
            RenameSaveTask save, 
            String firstAction, 
            String secondAction) {
        
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        boolean isAccessibilityEnabled = accessibilityManager.isEnabled();
        boolean isExplorationEnabled = accessibilityManager.isTouchExplorationEnabled();
        
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogStyle);
        
        builder.setTitle(title);
        builder.setView(view);
        
        // Listeners skip null callbacks, so passing null for save or action leaves that button
        // running nothing.
        builder.setPositiveButton(secondAction, new DialogActionClickListener(save));
        builder.setNegativeButton(firstAction, new AccessibleActionClickListener(action));

        builder.setCancelable(false);
        // Replaces any dialog held in currentDialog from an earlier call.
        currentDialog = builder.create();
        currentDialog.setCanceledOnTouchOutside(false);
        // Button colours are set in onShow, so both button views must be present when the dialog
        // appears.
        currentDialog.setOnShowListener(new AccessibleDialogColorListener(context));
        
        return currentDialog;
    }

    /**
     * Builds a non-cancelable dialog with a title, a message and two buttons.
     *
     * <p>When accessibility and touch exploration are both enabled and {@code accessibility}
     * is not empty, that text replaces the message.</p>
     *
     * @param context        Android context
     * @param title          dialog title
     * @param message        dialog body text
     * @param action         callback of the button labelled {@code firstAction}
     * @param cancelAction   callback of the button labelled {@code secondAction}
     * @param firstAction    text for the button that runs {@code action}
     * @param secondAction   text for the button that runs {@code cancelAction}
     * @param accessibility  text to display when accessibility/touch exploration is active
     * @return               configured dialog
     */
    public static AlertDialog showTouchAwareDialog(
            Context context,
            String title,
            String message,
            ActionCallback action,
            ActionCallback cancelAction,
            String firstAction,
            String secondAction,
            String accessibility) {
        
        // Accessibility state is read once, at build time. Turning the screen reader on or off
        // later does not swap the message.
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        boolean isAccessibilityEnabled = accessibilityManager.isEnabled();
        boolean isExplorationEnabled = accessibilityManager.isTouchExplorationEnabled();
        
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogStyle);
        builder.setTitle(title);

        builder.setMessage(message);
        builder.setPositiveButton(secondAction, new ConfirmActionClickListener(cancelAction));
        builder.setNegativeButton(firstAction, new DeleteActionClickListener(action));

        builder.setCancelable(false);

        currentDialog = builder.create();
        currentDialog.setCanceledOnTouchOutside(false);
        // Null or "" accessibility text keeps the message. Any non-empty text replaces it only
        // when both services are on.
        if (isAccessibilityEnabled && isExplorationEnabled && (accessibility != null) && !accessibility.isEmpty()) {
            // Screen reader with touch exploration: show the accessibility text as message.
            // Runs after builder.create(), so it changes the built dialog rather than the
            // builder; a message view that already exists shows the new text too.
            currentDialog.setMessage(accessibility);
        }
        
        currentDialog.setOnShowListener(new TouchExplorationColorListener(context));
        return currentDialog;
    }

    /**
     * Builds a single-choice dialog with an OK/Cancel button pair.
     *
     * @param mContext        Android context
     * @param title           dialog title
     * @param items           array of choices
     * @param cancelAction    callback for the Cancel button
     * @param callback        callback receiving the selected index on OK
     * @return                the configured dialog
     */
    public static AlertDialog showSingleChoiceDialog(
            BaseActivity mContext,
            String title,
            CharSequence[] items,
            ActionCallback cancelAction,
            ItemSelectCallback callback) {
        
        AccessibilityManager accessibilityManager = (AccessibilityManager) 
            mContext.getSystemService(Context.ACCESSIBILITY_SERVICE);
        boolean isAccessibilityEnabled = accessibilityManager.isEnabled();
        boolean isExplorationEnabled = accessibilityManager.isTouchExplorationEnabled();
        
        // Uses the default theme, unlike the other builders, which pass CustomDialogStyle.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        NoOpClickListener itemListener = new NoOpClickListener();
        // Item clicks go to NoOpClickListener. The chosen index is read from the dialog only when
        // OK is pressed.
        builder.setSingleChoiceItems(items, 0, itemListener);
        
        CancelActionClickListener cancelListener = new CancelActionClickListener(cancelAction);
        builder.setNegativeButton(R.string.cancel_dialog, cancelListener);
        // With a null callback, OK reads no selection and runs nothing.
        SingleChoiceClickListener okListener = new SingleChoiceClickListener(callback);
        builder.setPositiveButton(R.string.ok, okListener);

        builder.setCancelable(false);
        
        // Not stored in currentDialog, unlike the view, touch-aware and action dialogs.
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new BodyTextColorListener(mContext));
        
        return dialog;
    }

    /**
     * Builds a dialog with a single action button.
     *
     * @param context      Android context
     * @param title        dialog title
     * @param message      dialog body text
     * @param action       callback for the single button click
     * @param buttonText   text for the button
     * @return             configured dialog
     */
    public static AlertDialog showActionDialog(Context context, String title, String message,
                                       ActionCallback action, String buttonText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        // Only one button. Unlike showInfoDialog, setCancelable and setCanceledOnTouchOutside are left
        // at the builder defaults.
        builder.setPositiveButton(buttonText, new PositiveActionClickListener(action));
        currentDialog = builder.create();
        currentDialog.setOnShowListener(new PositiveColorListener(context));
        return currentDialog;
    }

    /**
     * Like showActionDialog, but also makes the dialog not cancelable and blocks outside-touch cancel. The
     * result is not kept in currentDialog.
     */
    public static AlertDialog showInfoDialog(Context context, String title, String message,
                                     ActionCallback action, String buttonText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(buttonText, new RunnableClickListener(action));
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new PrimaryColorShowListener(context));
        return dialog;
    }

    /**
     * Builds a delete confirmation through {@link #showTouchAwareDialog}: the "yes" button
     * runs {@code action}, the "no" button has no callback, and the message also serves as
     * the accessibility text.
     *
     * @param context      Android context
     * @param title        dialog title
     * @param message      dialog body text
     * @param action       callback for the delete action
     * @return           configured dialog
     */
    public static AlertDialog showDeleteDialog(
            Context context, 
            String title, 
            String message,
            ActionCallback action) {
        
        // Arguments are crossed: null is the firstAction callback (the "no" label) and action is
        // cancelAction (the "yes" label). Swapping them attaches the delete to "no".
        return showTouchAwareDialog(
            context,
            title,
            message,
            null,
            action,
            context.getString(R.string.manage_payees_delete_no),
            context.getString(R.string.manage_payees_delete_yes),
            message
        );
    }
}
