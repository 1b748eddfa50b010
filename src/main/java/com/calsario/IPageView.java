package com.calsario;

import java.util.HashMap;

/**
 * A page whose start and end StatisticsUtils records. A page with an id is also reported as a UBT
 * event (eid = page id) with its page values.
 */
public interface IPageView {

    String getPageName();

    String getPageId();

    HashMap<String, Object> getPageValue();
}
