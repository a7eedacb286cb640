/*
 * Carries a list of BillerResult, the previous search name and three paging figures (begin, end
 * and total), all exposed through getters only.
 */
package com.obtelio.mobile.volleyws.messages.billers;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import java.util.List;

/*
 * previousSearchName, searchResultBegin, searchResultEnd, searchResultTotal  are delare for getting data from response 
 */
public class RBCBillerSearchResponse extends LorveriaResponse
{
	private List<BillerResult> biller;
	private String previousSearchName;
	/**
	 * Initializers run in declaration order, so searchResultEnd copies searchResultBegin and
	 * searchResultTotal copies searchResultEnd; all three start at Integer 0, not null.
	 */
	private Integer searchResultBegin = 0;
	private Integer searchResultEnd = searchResultBegin;
	private Integer searchResultTotal = searchResultEnd;
	
	public List<BillerResult> getBillerList() {
		return biller;
	}
	
	public String getPreviousSearchName() {
		return previousSearchName;
	}
	public Integer getSearchResultBegin() {
		return searchResultBegin;
	}
	public Integer getSearchResultEnd() {
		return searchResultEnd;
	}
	public Integer getSearchResultTotal() {
		return searchResultTotal;
	}
}
