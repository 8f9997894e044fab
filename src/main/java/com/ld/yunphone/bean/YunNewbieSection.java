/*
 * Wraps YunNewbieData as a list entry that is built either as a header with a title or as a data
 * row.
 */
package com.ld.yunphone.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class YunNewbieSection extends SectionEntity<YunNewbieBean.YunNewbieData> {

    public YunNewbieSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public YunNewbieSection(YunNewbieBean.YunNewbieData data) {
        super(data);
    }

}
