/*
 * A search response with separate news and show lists; either list is null when the JSON omits it.
 */
package com.belbeza.lovehj.model.entity;

import java.util.List;

public class SearchResult {
    public List<News> news_list;
    public List<HjTvItem> hj_list;
}
