/*
 * Response carrying two DominionSecurityDetailDTO entries, under cad and usd, plus a
 * TransferCurrencies value. Each has the same getter and setter pattern.
 */
package com.obtelio.mobile.volleyws.messages.wiretransfers;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;
import com.obtelio.mobile.volleyws.messages.transfercurrencies.TransferCurrencies;

public class DominionSecurityResponseDTO extends LorveriaResponse {
    private DominionSecurityDetailDTO cad;
    /**
     * Public, unlike the fields around it, so it can be read or written directly or through the
     * accessor pair. Both routes reach the same field.
     */
    public TransferCurrencies transferCurrencies;
    private DominionSecurityDetailDTO usd;

    public DominionSecurityDetailDTO getCad() {
        return cad;
    }

    public TransferCurrencies getTransferCurrencies() {
        return transferCurrencies;
    }

    public DominionSecurityDetailDTO getUsd() {
        return usd;
    }

    public void setCad(DominionSecurityDetailDTO cad) {
        this.cad = cad;
    }

    public void setTransferCurrencies(TransferCurrencies transferCurrencies) {
        this.transferCurrencies = transferCurrencies;
    }

    public void setUsd(DominionSecurityDetailDTO usd) {
        this.usd = usd;
    }
}
