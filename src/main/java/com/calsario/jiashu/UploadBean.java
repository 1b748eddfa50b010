/*
 * Pairs a MsgCommonParamBean with a list of MsgRecordEventBean records and serializes them with
 * Gson into an object whose "common" and "events" fields hold them.
 */
package com.calsario.jiashu;

import com.calsario.jiashu.db.MsgCommonParamBean;
import com.calsario.jiashu.db.MsgRecordEventBean;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.NonProguard;
import me.goldze.mvvmhabit.utils.Utils;

public class UploadBean {
    @NonProguard
    private MsgCommonParamBean common;

    @NonProguard
    private List<MsgRecordEventBean> events;

    public UploadBean(MsgCommonParamBean common, List<MsgRecordEventBean> events) {
        this.common = common;
        this.events = events;
    }

    /**
     * Wraps a single event in a new one-element list, so later adds to that list do not touch any
     * caller's list.
     */
    public UploadBean(MsgCommonParamBean common, MsgRecordEventBean event) {
        this.common = common;
        events = new ArrayList<>();
        events.add(event);
    }

    public MsgCommonParamBean getCommon() {
        return common;
    }

    public void setCommon(MsgCommonParamBean common) {
        this.common = common;
    }

    public List<MsgRecordEventBean> getEvents() {
        return events;
    }

    public void setEvents(List<MsgRecordEventBean> events) {
        this.events = events;
    }

    /**
     * Serializes this object's fields through the shared Gson instance from Utils.
     */
    public String toJson() {
        return Utils.getGson().toJson(this);
    }
}
