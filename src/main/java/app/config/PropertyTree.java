/*
 * Stores string configuration values in a tree keyed by dot-separated labels, such as transfer
 * form field limits and flags, and reads them back as strings, booleans or ints. The constructor
 * seeds a fixed set of defaults through set, which splits each label on dots and hands the
 * segments to a root PropertyNode kept in the public nodes map under the first segment. Reads
 * split the label the same way and walk the tree with the static resolve, descending one child map
 * per segment. Each typed getter turns a missing or empty value into its own fallback: "" for
 * getString, false for getBoolean, true for getBooleanOrTrue and -1 for getInt. putAll folds
 * another map of root nodes into this one, adopting roots it lacks and merging those it already
 * has.
 */
package app.config;

import app.auth.entitlement.PropertyNode;
import app.root.StringUtils;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PropertyTree {

	/**
	 * Root level of the tree, mapping each label's first segment to a PropertyNode whose children
	 * hold the deeper segments. It is public and raw, so anything put here directly must be a
	 * PropertyNode, or later lookups fail on the cast.
	 */
	public final HashMap nodes;

	public PropertyTree() {
		// The map must exist before the set calls below, because set reads and fills it. Every
		// default is stored as text, and numbers and flags only become ints or booleans when read
		// through getInt or getBoolean.
		nodes = new HashMap();
		set("ach_transfer.form.AMOUNT.maxLength", "12");
		set("ach_transfer.template.AMOUNT.maxLength", "12");
		set("c2c_transfer.form.AMOUNT.maxLength ", "12");
		set("c2c_transfer.template.AMOUNT.maxLength", "12");
		set("wire_transfer.form.AMOUNT.maxLength", "12");
		set("wire_transfer.template.AMOUNT.maxLength", "12");
		set("personal_transfer.form.AMOUNT.maxLength", "12");
		set("personal_transfer.template.AMOUNT.maxLength", "12");
		set("billpay_transfer.form.AMOUNT.maxLength", "12");
		set("ach_transfer.defaults.bank_code", "");
		set("ach_transfer.form.TRANSFER_MEMO.maxLength", "140");
		set("ach_transfer.form.ADDRESS1.maxLength", "35");
		set("ach_transfer.form.ADDRESS2.maxLength", "35");
		set("ach_transfer.form.ADDRESS3.maxLength", "35");
		set("ach_transfer.template.ADDRESS1.maxLength", "35");
		set("ach_transfer.template.ADDRESS2.maxLength", "35");
		set("ach_transfer.template.ADDRESS3.maxLength", "35");
		set("wire_transfer.template.ADDRESS1.maxLength", "35");
		set("billpay_transfer.defaults.bank_code", "");
		set("billpay_transfer.form.BANK_CODE.disabled", "false");
		set("billpay_transfer.form.BANK_CODE.required", "true");
		set("billpay_transfer.form.EFFECTIVE_DATE.disabled", "false");
		set("billpay_transfer.form.EFFECTIVE_DATE.required", "true");
		set("billpay_transfer.form.FREQUENCY.disabled", "false");
		set("billpay_transfer.form.TRANSFER_MEMO.disabled", "false");
		set("billpay_transfer.form.TRANSFER_MEMO.maxLength", "255");
		set("billpay_transfer.form.TRANSFER_MEMO.required", "true");
		set("billpay_transfer.form.CLIENT_MEMO.disabled", "false");
		set("billpay_transfer.form.CLIENT_MEMO.maxLength", "56");
		set("c2c_transfer.defaults.bank_code", "");
		set("c2c_transfer.form.ADDRESS1.maxLength", "35");
		set("c2c_transfer.form.ADDRESS2.maxLength", "35");
		set("c2c_transfer.form.ADDRESS3.maxLength", "35");
		set("c2c_transfer.form.AMOUNT.maxLength", "19");
		set("c2c_transfer.form.BANK_CODE.disabled", "false");
		set("c2c_transfer.form.BANK_CODE.required", "true");
		set("c2c_transfer.form.BENEFICIARY_NAME.disabled", "false");
		set("c2c_transfer.form.BENEFICIARY_NAME.maxLength", "35");
		set("c2c_transfer.form.BENEFICIARY_NAME.readonly", "false");
		set("c2c_transfer.form.CURRENCY.disabled", "false");
		set("c2c_transfer.form.CURRENCY.required", "true");
		set("c2c_transfer.form.EFFECTIVE_DATE.disabled", "false");
		set("c2c_transfer.form.EFFECTIVE_DATE.required", "true");
		set("c2c_transfer.form.FREQUENCY.disabled", "false");
		set("c2c_transfer.form.FROM_ACCOUNT_NUMBER.maxLength", "35");
		set("c2c_transfer.form.TO_ACCOUNT_NUMBER.maxLength", "34");
		set("c2c_transfer.form.TO_ACCOUNT_NUMBER.minLength", "15");
		set("c2c_transfer.form.TO_ACCOUNT_NUMBER.readonly", "false");
		set("c2c_transfer.form.TRANSFER_MEMO.disabled", "false");
		set("c2c_transfer.form.TRANSFER_MEMO.maxLength", "140");
		set("c2c_transfer.form.TRANSFER_MEMO.required", "true");
		set("c2c_transfer.requires_template", "false");
		set("c2c_transfer.template.AMOUNT.disabled", "false");
		set("c2c_transfer.template.AMOUNT.required", "true");
		set("c2c_transfer.template.BANK_CODE.disabled", "false");
		set("c2c_transfer.template.BANK_CODE.required", "true");
		set("c2c_transfer.template.BENEFICIARY_NAME.readonly", "false");
		set("c2c_transfer.template.FROM_ACCOUNT_NUMBER.disabled", "false");
		set("c2c_transfer.template.FROM_ACCOUNT_NUMBER.required", "true");
		set("c2c_transfer.template.TRANSFER_MEMO.disabled", "false");
		set("c2c_transfer.template.TRANSFER_MEMO.required", "true");
		set("c2c_transfer.form.CLIENT_MEMO.disabled", "false");
		set("c2c_transfer.form.CLIENT_MEMO.maxLength", "56");
		set("c2c_transfer.template.CLIENT_MEMO.disabled", "false");
		set("c2c_transfer.template.CLIENT_MEMO.maxLength", "56");
		set("common.eula.url", "http://www.bank.example/caribbean/eba/electronic-banking-agreement.html");
		set("common.jurisdiction_id", "ROL_BHS");
		set("creditcard.payment", "PERSONAL_TRANSFER");
		set("manage_payee.form.PAYEE_ACCOUNT_HOLDER_NAME.disabled", "true");
		set("manage_payee.form.PAYEE_ACCOUNT_HOLDER_NAME.maxLength", "35");
		set("manage_payee.form.PAYEE_ACCOUNT_HOLDER_NAME.required", "false");
		set("manage_payee.form.PAYEE_ACCOUNT_HOLDER_NAME.type", "text");
		set("manage_payee.form.PAYEE_ACCOUNT_NUMBER.maxLength", "50");
		set("manage_payee.form.PAYEE_ACCOUNT_NUMBER.minLength", "1");
		set("manage_payee.form.PAYEE_ACCOUNT_NUMBER.required", "true");
		set("manage_payee.form.PAYEE_ACCOUNT_NUMBER.type", "text");
		set("personal_transfer.defaults.bank_code", "");
		set("personal_transfer.form.BANK_CODE.disabled", "false");
		set("personal_transfer.form.BANK_CODE.required", "true");
		set("personal_transfer.form.EFFECTIVE_DATE.disabled", "false");
		set("personal_transfer.form.EFFECTIVE_DATE.required", "true");
		set("personal_transfer.form.FREQUENCY.disabled", "false");
		set("personal_transfer.form.TRANSFER_MEMO.disabled", "false");
		set("personal_transfer.form.TRANSFER_MEMO.maxLength", "128");
		set("personal_transfer.form.TRANSFER_MEMO.required", "true");
		set("personal_transfer.form.CLIENT_MEMO.disabled", "false");
		set("personal_transfer.form.CLIENT_MEMO.maxLength", "56");
		set("stop_payment.form.CHEQUE_NUMBER.maxLength", "12");
		set("transfer.channelTagLength", "9");
		set("transfer.wire.bankidtypes", "ABA,SWIFT");
		set("wire_transfer.defaults.bank_code", "");
		set("wire_transfer.form.ADDRESS1.maxLength", "35");
		set("wire_transfer.form.ADDRESS2.maxLength", "35");
		set("wire_transfer.form.ADDRESS3.maxLength", "35");
		set("wire_transfer.form.AMOUNT.maxLength", "19");
		set("wire_transfer.form.TO_ACCOUNT_NUMBER.maxLength", "40");
		set("wire_transfer.form.TRANSFER_MEMO.maxLength", "140");
		set("wire_transfer.form.CLIENT_MEMO.disabled", "false");
		set("wire_transfer.form.CLIENT_MEMO.maxLength", "56");
		set("common.order_cheques.url", "https://www.cheque-printer.example/ECP/Bank.aspx?BankID=1");
		set("common.order_cheques.label", "Order Cheques");
		set("common.passwords.requirements.html","");
		set("common.documents.cross_currency.html","");
		set("common.passwords.form.PASSWORD.minLength","8");
		set("common.passwords.form.PASSWORD.maxLength","12");
		set("common.account_summary.dormant.message", "");
		set("personal_transfer.form.EXCHANGE_RATE.required","false");
		set("c2c_transfer.form.EXCHANGE_RATE.required","false");
		set("wire_transfer.form.EXCHANGE_RATE.required","false");
		set("wire_transfer.form.BANK_LOOKUP_BIC.maxLength","11");
		set("wire_transfer.form.BANK_LOOKUP_BIC.minLength","6");
		set("wire_transfer.form.BANK_LOOKUP_BIC.required","false");
		set("wire_transfer.form.BANK_LOOKUP_ABA.maxLength","9");
		set("wire_transfer.form.BANK_LOOKUP_ABA.minLength","9");
		set("wire_transfer.form.BANK_LOOKUP_ABA.required","false");
		set("wire_transfer.form.BANK_LOOKUP_BANK_NAME.maxLength","35");
		set("wire_transfer.form.BANK_LOOKUP_BANK_NAME.minLength","3");
		set("wire_transfer.form.BANK_LOOKUP_BANK_NAME.required","false");
		set("wire_transfer.form.INTERMEDIARY_BANK.disabled","false");
		set("wire_transfer.form.INTERMEDIARY_BANK.required","false");
		set("wire_transfer.form.BANK_LOOKUP_CITY.maxLength","35");
		set("wire_transfer.form.BANK_LOOKUP_CITY.minLength","3");
		set("wire_transfer.form.BANK_LOOKUP_CITY.required","false");
		set("wire_transfer.form.BANK_LOOKUP_COUNTRY.required","false");
		set("wire_transfer.template.BANK_LOOKUP_BIC.maxLength","11");
		set("wire_transfer.template.BANK_LOOKUP_BIC.minLength","6");
		set("wire_transfer.template.BANK_LOOKUP_BIC.required","false");
		set("wire_transfer.template.BANK_LOOKUP_ABA.maxLength","9");
		set("wire_transfer.template.BANK_LOOKUP_ABA.minLength","9");
		set("wire_transfer.template.BANK_LOOKUP_ABA.required","false");
		set("wire_transfer.template.BANK_LOOKUP_BANK_NAME.maxLength","35");
		set("wire_transfer.template.BANK_LOOKUP_BANK_NAME.minLength","1");
		set("wire_transfer.template.BANK_LOOKUP_BANK_NAME.required","false");
		set("wire_transfer.template.INTERMEDIARY_BANK.disabled","false");
		set("wire_transfer.template.INTERMEDIARY_BANK.required","false");
		set("wire_transfer.template.CLIENT_MEMO.disabled","false");
		set("wire_transfer.template.CLIENT_MEMO.maxLength","56");
		set("wire_transfer.template.BANK_LOOKUP_CITY.maxLength","35");
		set("wire_transfer.template.BANK_LOOKUP_CITY.minLength","1");
		set("wire_transfer.template.BANK_LOOKUP_CITY.required","false");
		set("wire_transfer.template.BANK_LOOKUP_COUNTRY.required","false");
		set("wire_transfer.form.CITY_COUNTRY.disabled","false");
		set("wire_transfer.template.CITY_COUNTRY.disabled","false");
		set("wire_transfer.form.EFFECTIVE_DATE.disabled","false");
		set("wire_transfer.template.EFFECTIVE_DATE.disabled","false");
		set("wire_transfer.form.EFFECTIVE_DATE.required","false");
		set("wire_transfer.template.EFFECTIVE_DATE.required","false");
		set("wire_transfer.template.FREQUENCY.disabled","false");
		set("wire_transfer.form.FREQUENCY.disabled","false");
		set("wire_transfer.template.FREQUENCY.required","false");
		set("wire_transfer.form.FREQUENCY.required","false");
		set("wire_transfer.template.ADDRESS2.disabled","false");
		set("wire_transfer.template.ADDRESS2.required","false");
		set("wire_transfer.form.ADDRESS2.disabled","false");
		set("wire_transfer.form.ADDRESS2.required","false");
		set("wire_transfer.template.TEMPLATE_NAME.maxLength","32");
		set("ach_transfer.form.CLIENT_MEMO.disabled","false");
		set("ach_transfer.form.CLIENT_MEMO.maxLength","56");
		set("ach_transfer.template.CLIENT_MEMO.disabled","false");
		set("ach_transfer.template.CLIENT_MEMO.maxLength","56");
		set("ach_transfer.form.EFFECTIVE_DATE.disabled","false");
		set("ach_transfer.form.EFFECTIVE_DATE.required","false");
		set("ach_transfer.form.FREQUENCY.disabled","false");
		set("ach_transfer.form.FREQUENCY.required","false");
		set("approvals.NUMBER_OF_SELECTIONS.max", "200");
		set("approvals.REJECT_ALL.disabled", "true");
		set("approvals.APPROVE_ALL.disabled", "false");
		set("approvals.TUTORIAL.disabled", "true");
	}

	/**
	 * Walks one map per path segment. For "c2c_transfer.form.AMOUNT.maxLength" it looks up
	 * "c2c_transfer" here, then recurses with the remaining three segments into that node's
	 * children, and so on until one segment is left, whose node value is returned. path must hold
	 * at least one element, because path[0] is read before any length check.
	 */
	public static String resolve(String[] path, Map nodes) {
		// A null child map ends the walk with "" instead of throwing, so a path longer than the
		// stored tree reads as missing.
		if (nodes == null) {
			return "";
		}
		final PropertyNode node = (PropertyNode) nodes.get(path[0]);
		final String value;
		if (node != null) {
			if (path.length == 1) {
				value = node.value;
				// Empty values collapse to "", so callers cannot tell a key stored as "" from one
				// never set.
				return !StringUtils.isEmpty(value) ? value : "";
			} else {
				// copyOfRange drops the segment just matched, and each level allocates a new,
				// shorter array.
				return resolve(Arrays.copyOfRange(path, 1, path.length), node.children);
			}
		} else {
			// The segment is unknown at this level, so the whole label counts as missing.
			return "";
		}
	}

	/**
	 * Only a value equal to "true", ignoring case, gives true, because Boolean.parseBoolean
	 * returns false for anything else, including the "" that resolve gives for missing keys. So
	 * "approvals.REJECT_ALL.disabled" reads true and an unset key reads false.
	 */
	public boolean getBoolean(String fullLabel) {
		boolean retVal = false;
		if (StringUtils.isEmpty(fullLabel)) {
			return retVal;
		}
		try {
			// The dot is escaped because String.split takes a regular expression, and a bare "."
			// would match every character.
			retVal = Boolean.parseBoolean(resolve(fullLabel.split("\\."), nodes));
		} catch (NullPointerException e) {
			String.format("Returning false, unable to convert null boolean value for property %s: %s", fullLabel, e);
		}
		return retVal;
	}

	/**
	 * Differs from getBoolean only for a missing or empty value, which here reads true.
	 * "billpay_transfer.form.FREQUENCY.required" is never set in the defaults, so it returns true,
	 * while "billpay_transfer.form.FREQUENCY.disabled", set to "false", returns false. An empty
	 * label still returns false.
	 */
	public boolean getBooleanOrTrue(String fullLabel) {
		if (StringUtils.isEmpty(fullLabel)) {
			return false;
		}
		try {
			String value = resolve(fullLabel.split("\\."), nodes);
			// The length test separates absent from present. A present value other than "true"
			// ignoring case, such as "yes", still parses to false.
			if (value.length() > 0) {
				return Boolean.parseBoolean(value);
			} else {
				return true;
			}
		} catch (NullPointerException e) {
			String.format("Returning false, unable to convert null boolean value for property %s: %s", fullLabel, e);
			return false;
		}
	}

	/**
	 * Returns -1 for an empty label or a missing or non-numeric value. Otherwise the resolved text is parsed as a decimal int, so
	 * "12" gives 12.
	 */
	public int getInt(String fullLabel) {
		// -1 doubles as the failure marker, so a stored "-1" cannot be told apart from a missing
		// key.
		int retVal = -1;
		if (StringUtils.isEmpty(fullLabel)) {
			return retVal;
		}
		try {
			// parseInt accepts only an optional sign and digits. "transfer.channelTagLength" gives
			// 9, while surrounding spaces or a value like "ABA,SWIFT" throw NumberFormatException
			// and leave -1.
			retVal = Integer.parseInt(resolve(fullLabel.split("\\."), nodes));
		} catch (NullPointerException | NumberFormatException e) {
			String.format("Returning -1, unable to convert null integer value for property %s: %s", fullLabel, e);
		}
		return retVal;
	}

	/**
	 * Fetch a string value from the properties.
	 *
	 * @param fullLabel dot-separated namespace/label.
	 * @return associated value, or empty string if not found/resolved to null.
	 */
	public String getString(String fullLabel) {
		if (StringUtils.isEmpty(fullLabel)) {
			return "";
		} else {
			// Segments are matched exactly as HashMap keys, so case and any surrounding spaces
			// must match what set stored.
			return resolve(fullLabel.split("\\."), nodes);
		}
	}
    
    
    /**
	 * Add a string value to the configuration settings.
	 *
	 * @param fullLabel dot-separated namespace/label.
	 * @param value value to set.
	 */
	public void set(String fullLabel, String value) {
		// An empty label stores nothing and gives no sign that the value was dropped.
		if (StringUtils.isEmpty(fullLabel)) {
			return;
		} else {
			// This uses the same escaped-dot split as the getters, so a label written here is
			// found by the same string when read.
			String[] label = fullLabel.split("\\.");
			PropertyNode node = (PropertyNode)nodes.get(label[0]);
			// The first write under a new top-level segment creates its root node and registers it
			// before descending.
			if (node == null) {
				node = new PropertyNode(label[0]);
				nodes.put(label[0], node);
			}
			// The full segment array, first segment included, goes to the root node's set, so that
			// method receives the path starting at its own name rather than at its children.
			node.set(label, value);
		}
	}
    
    /**
     * Keys are expected to be top-level segments and values PropertyNode roots, the same shape as
     * nodes. A null map is ignored.
     */
    public void putAll(HashMap map) {
        if( map != null ) {
            for( Map.Entry entry: (Set<Map.Entry>)map.entrySet() ) {
                PropertyNode node = (PropertyNode)this.nodes.get(entry.getKey());
                if( node == null ) {
                    // An unseen root is stored as the very object from the argument map, not a
                    // copy, so later writes through either map reach the same node.
                    this.nodes.put(entry.getKey(), entry.getValue());
                } else {
                    // A root present on both sides is combined by PropertyNode.merge, with this
                    // tree's node as the receiver and the incoming node as the argument. A value
                    // that is not a PropertyNode fails the cast here.
                    node.merge( (PropertyNode)entry.getValue());
                }
            }
        }
    }
}
