/*
 * Shows a vertical list of confirmation rows, each a ConfirmationRow whose type picks its layout
 * and binding, followed by an optional footer view in the last slot. Callers build the list
 * through the add and remove methods, which edit the adapter's rows list and notify it. setFooter,
 * setMessageTemplate and the listener setters only store values that the next bind reads. Type 5
 * rows open a dialog whose linked text fires the EventListener, and the dialog is kept in
 * rateDialog so that link can dismiss it. Type 6 rows render messageHtml through ListTagHandler
 * and can fire the TextClickListener.
 */
package com.obtelio.mobile.bud.movemoney.common;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;

import app.confirmation.ConfirmationRow;
import confirmation.ConfirmationRowHolder;
import confirmation.FooterHolder;
import values.LabeledValue;
import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;
import app.root.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.xml.sax.XMLReader;

public class ConfirmationListControl extends RecyclerView {

  /**
   * Created in the constructor and attached as this list's adapter; every mutator below edits its
   * rows list directly.
   */
  public ConfirmationAdapter m_Adapter;
  public Context m_Context;
  public EventListener eventListener;
  public TextClickListener textClickListener;
  /**
   * Holds the dialog most recently opened from a type 5 row's info button; it is assigned just
   * before show(), so the link inside that dialog dismisses the dialog it sits in.
   */
  public Dialog rateDialog;

  public interface EventListener {
    public void onEventConfirmed();
  }

  public interface TextClickListener {
    public void onTextClicked();
  }

  /**
   * Only stores the view and notifies nothing, so call refresh() if the list is already showing. A
   * null footer removes the extra slot from getItemCount.
   */
  public void setFooter(View footerView) {
    m_Adapter.footerView = footerView;
  }

  /**
   * Rows fill positions 0 to rows.size()-1 and the footer, when present, takes position
   * rows.size(). View type 1 is reserved for that footer, so rows must not use type 1, or
   * onCreateViewHolder would build a FooterHolder for them.
   */
  public final class ConfirmationAdapter extends Adapter<ViewHolder> {

    public final ArrayList<ConfirmationRow> rows;
    public View footerView;
    public String messageHtml;
    public String clickableText;

    public ConfirmationAdapter(Context context) {
      this.rows = new ArrayList<>();
      new WeakReference<>(context);
    }

    @Override
    public final int getItemCount() {
      // Example: three rows and a footer give 4. With no footer the count is rows.size(), so the
      // footer position is never requested.
      return rows.size() + (footerView != null ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
      // Important to return the footer viewType
      if (position == rows.size()) return 1;

      return rows.get(position).type;
    }

    @Override
    public final void onBindViewHolder(final ViewHolder holder, int position) {

      if (position == rows.size()) {
        return; // footer doesn't need binding
      }

      final ConfirmationRowHolder cHolder = (ConfirmationRowHolder) holder;
      final ConfirmationRow row = rows.get(position);

      // Type 5: the link span covers characters 44 to 57 of the string resource. If the resolved
      // string is shorter, setSpan throws, the exception is caught, and the dialog text has no
      // link.
      if (rows.get(position).type == 5) {

        SpannableString ss =
            new SpannableString(getResources().getString(R.string.move_money_estimated_rate));
        try {
          ss.setSpan(
              new URLSpan("") {
                @Override
                public void updateDrawState(TextPaint ds) {
                  super.updateDrawState(ds);
                }

                @Override
                public void onClick(View view) {
                  // Dismisses the dialog and then reports confirmation; setEventListener must have
                  // been called before this runs.
                  super.onClick(view);
                  rateDialog.dismiss();
                  eventListener.onEventConfirmed();
                }
              },
              44,
              57,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException e) {
          e.printStackTrace();
        }
        // The listener is attached again on every bind and captures this bind's span.
        holder.itemView.findViewById(R.id.info)
            .setOnClickListener(
                new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    rateDialog =
                        DialogFactory.showActionDialog(
                            m_Context,
                            getResources().getString(R.string.move_money_estimated_rate_title),
                            getResources().getString(R.string.move_money_estimated_rate),
                            new ActionCallback() {
                              @Override
                              public void run() {}
                            },
                            getResources().getString(R.string.get_it));
                    rateDialog.show();
                    TextView messageText = rateDialog.findViewById(android.R.id.message);
                    // The span replaces the plain message text, and LinkMovementMethod lets its
                    // URLSpan receive taps.
                    messageText.setText(ss);
                    messageText.setLinkTextColor(
                        getResources().getColor(R.color.theme_primary, null));
                    messageText.setMovementMethod(LinkMovementMethod.getInstance());
                  }
                });
      }
      // Type 6: the text comes from the adapter's messageHtml, not from the row, so
      // setMessageTemplate must run before these rows are bound.
      if (rows.get(position).type == 6) {
        Spanned spanned = Html.fromHtml(messageHtml, null, new ListTagHandler());
        TextView title = holder.itemView.findViewById(R.id.txtMessage);

        title.setText(spanned);
        title.setLinkTextColor(getResources().getColor(R.color.theme_primary, null));
        title.setMovementMethod(LinkMovementMethod.getInstance());

        // The clickable line is shown only when clickableText is non-empty. Otherwise it is set to
        // GONE, so a recycled holder does not keep an earlier visible state.
        if (!StringUtils.isEmpty(clickableText)) {
          holder.itemView.findViewById(R.id.txtClickable).setVisibility(View.VISIBLE);
          holder
              .itemView
              .findViewById(R.id.txtClickable)
              .setOnClickListener(
                  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      // setTextClickableListener must have been called before this tap.
                      textClickListener.onTextClicked();
                    }
                  });
        } else {
          holder.itemView.findViewById(R.id.txtClickable).setVisibility(View.GONE);
        }
      }

      if (rows.get(position).type == 3) {
        // Only type 3 rows get a white background; header rows from addHeader use this type.
        holder.itemView.setBackground(m_Context.getDrawable(R.color.white));
      }

      // These views may be null depending on the inflated layout, so each is checked. Rows flagged
      // as HTML render row.title or row.value as HTML, and others use the plain text at key 0 or
      // 1.
      if (cHolder.titleView != null) {
        if (row.titleIsHtml) {
          cHolder.titleView.setText(Html.fromHtml(row.title, Html.FROM_HTML_MODE_LEGACY));
        } else {
          cHolder.titleView.setText(row.getText(0));
        }
      }
      if (cHolder.valueView != null) {
        if (row.valueIsHtml) {
          cHolder.valueView.setText(Html.fromHtml(row.value, Html.FROM_HTML_MODE_LEGACY));
        } else {
          cHolder.valueView.setText(row.getText(1));
        }
      }
      if (cHolder.extraView != null) {
        // The extra line, text key 2, is visible only when it is present and non-empty.
        if (row.getText(2) != null && !row.getText(2).isEmpty()) {
          cHolder.extraView.setText(row.getText(2));
          cHolder.extraView.setVisibility(View.VISIBLE);
        } else {
          cHolder.extraView.setVisibility(View.GONE);
        }
      }

      // Rows stay focusable so accessibility services read their content description
      cHolder.rowView.setFocusable(true);
      cHolder.rowView.setContentDescription(row.contentDescription);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Footer
      if (1 == viewType) {
        // The holder wraps the single stored footer view, so there is at most one footer.
        return new FooterHolder(footerView);
      }

      View cardView =
          viewType != 0 && viewType != 3
              ? viewType == 2
                  ? inflateView(parent, R.layout.row_confirmation_control_message)
                  : viewType == 4
                      ? inflateView(parent, R.layout.row_confirmation_control_message_centred)
                      : null
              : inflateView(parent, R.layout.row_confirmation_control);
      // Types 0 and 3 share the plain row layout. Types 2 and 4 use the message layouts, type 5
      // the layout with the info icon, and type 6 the clickable-text message layout.
      if (viewType == 0) {
        cardView = inflateView(parent, R.layout.row_confirmation_control);
      } else if (viewType == 3) {
        cardView = inflateView(parent, R.layout.row_confirmation_control);
      } else if (viewType == 2) {
        cardView = inflateView(parent, R.layout.row_confirmation_control_message);
      } else if (viewType == 4) {
        cardView = inflateView(parent, R.layout.row_confirmation_control_message_centred);
      } else if (viewType == 5) {
        cardView = inflateView(parent, R.layout.row_confirmation_control_with_icon);
      } else if (viewType == 6) {
        cardView =
            inflateView(parent, R.layout.row_confirmation_control_message_clickable_text);
      }

      return new ConfirmationRowHolder(cardView);
    }

    // Inflates a row layout for the list without attaching it
    private View inflateView(ViewGroup parent, int layoutId) {
      return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
  }

  /**
   * Appends plain text for the ul and li tags it receives. Closing a ul adds a blank line, and
   * opening each li adds a blank line, a tab and a bullet, so items appear as separated bullet
   * lines.
   */
  public final class ListTagHandler implements Html.TagHandler {

    @Override
    public final void handleTag(
        final boolean opening,
        final String tag,
        final Editable output,
        final XMLReader xmlReader) {
      if (tag.equals("ul") && !opening) {
        output.append("\n\n");
      }
      if (tag.equals("li") && opening) {
        output.append("\n\n\t\u2022");
      }
    }
  }

  /**
   * Flattens the HTML resource to plain text for text key 0, and with a trailing space for the
   * last argument. The row is inserted at the top as a type 2 message, and notifyDataSetChanged
   * redraws everything because every position shifts by one.
   */
  public final void addSentSuccessMessage() {
    String sentSuccessMessage =
        Html.fromHtml(
                m_Context.getString(R.string.move_money_sent_successfully_message),
                Html.FROM_HTML_MODE_LEGACY)
            .toString();
    SparseArray<String> texts = new SparseArray<>();
    texts.put(0, sentSuccessMessage);
    texts.put(1, "");

    ConfirmationRow row =
        new ConfirmationRow(
            2,
            texts,
            m_Context.getResources().getString(R.string.move_money_sent_successfully_message),
            "",
            true,
            false,
            sentSuccessMessage + " ");

    m_Adapter.rows.add(0, row);
    m_Adapter.notifyDataSetChanged();
  }

  /**
   * Inserts a type 6 row at position 0. The message that is displayed still comes from
   * messageHtml, and this text only fills the row's own fields.
   */
  public final void addTopMessage(String message) {
    SparseArray<String> texts = new SparseArray<>();
    texts.put(0, message);
    texts.put(1, "");
    ConfirmationRow row = new ConfirmationRow(6, texts, message, "", true, false, message + " ");
    m_Adapter.rows.add(0, row);
    m_Adapter.notifyDataSetChanged();
  }

  public final void addRow(ConfirmationRow row) {
    m_Adapter.rows.add(row);
    m_Adapter.notifyDataSetChanged();
  }

  /** Adds a section header row (the white row type) with the given title. */
  public final void addHeader(String title) {
    SparseArray<String> texts = new SparseArray<>();
    texts.put(0, title);
    texts.put(1, "");
    addRow(new ConfirmationRow(3, texts, title, "", false, false, title));
  }

  /** Redraws every row, e.g. after rows were changed without a notify. */
  public final void refresh() {
    m_Adapter.notifyDataSetChanged();
  }

  /** Adds a plain row with the key as its title and the value beside it. */
  public final void addKeyValue(String key, String value) {
    SparseArray<String> texts = new SparseArray<>();
    texts.put(0, key);
    texts.put(1, value);
    addRow(new ConfirmationRow(0, texts, key, value, false, false, key + ". " + value));
  }

  public final void addText(LabeledValue text) {
    addKeyValue(text.label, text.value);
  }

  /**
   * Removes only the first row whose key 0 text equals text, and does nothing if no row matches.
   * The row index equals its adapter position because the footer comes after all rows, so
   * notifyItemRemoved targets the right item.
   */
  public final void removeRowWithText(String text) {
    for (int i = 0; i < m_Adapter.rows.size(); i++) {
      if (m_Adapter.rows.get(i).getText(0).equals(text)) {
        m_Adapter.rows.remove(i);
        m_Adapter.notifyItemRemoved(i);
        break;
      }
    }
  }

  /**
   * Replaces every occurrence of the ${tranid} placeholder with tranId. Nothing is notified here,
   * so rows already on screen keep the old text until refresh() or another add.
   */
  public final void setMessageTemplate(String rawHtmlMessage, String clickableText, String tranId) {
    if (rawHtmlMessage.contains("${tranid}")) {
      rawHtmlMessage = rawHtmlMessage.replace("${tranid}", tranId);
    }
    m_Adapter.messageHtml = rawHtmlMessage;
    m_Adapter.clickableText = clickableText;
  }

  /** Removes the document request rows (the message rows shown from the message template). */
  public final void hideDocumentRequest() {
    boolean removed = false;
    // Walks from the end so a removal does not shift indexes still to be visited. It notifies
    // once, and only if at least one type 6 row was removed.
    for (int i = m_Adapter.rows.size() - 1; i >= 0; i--) {
      if (m_Adapter.rows.get(i).type == 6) {
        m_Adapter.rows.remove(i);
        removed = true;
      }
    }
    if (removed) {
      m_Adapter.notifyDataSetChanged();
    }
  }

  public void setEventListener(EventListener eventListener) {
    this.eventListener = eventListener;
  }

  public void setTextClickableListener(TextClickListener listener) {
    this.textClickListener = listener;
  }

  public ConfirmationListControl(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.m_Context = context;
    this.m_Adapter = new ConfirmationAdapter(context);

    this.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    this.setAdapter(m_Adapter);
  }
}
