/*
 * records may be null, and RechaseRecordFragment checks for that before it appends a page.
 */
package com.ld.common.bean;

import java.util.List;

/**
 * One page of diamond recharge records; pages is the number of pages in all.
 */
public class ApiRechargeRecordBean {

    public int pages;
    public List<RecordList> records;
}
