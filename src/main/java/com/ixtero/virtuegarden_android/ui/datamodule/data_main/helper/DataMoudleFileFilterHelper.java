package com.ixtero.virtuegarden_android.ui.datamodule.data_main.helper;

import android.text.TextUtils;

import com.ixtero.virtuegarden_android.control.model.datamoudle.local.DataMoudleFileFilterBean;
import com.ixtero.virtuegarden_android.control.model.datamoudle.local.ShareFilterBean;
import com.ixtero.virtuegarden_android.control.model.datamoudle.share.ShareDetailResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 文件的筛选
 */

public class DataMoudleFileFilterHelper {
    //内容布局
    public static final int TITLE_PARENT_LAYOUT_TYPE = 0;
    /**
     * Row layout kinds: rows are told apart by these values, and getSelectedFilterData compares
     * getType() against CONTENT_LAYOUT_TYPE so that title rows are passed over.
     */
    public static final int CONTENT_LAYOUT_TYPE = 1;

    //title类型
    public static final int COPY_RIGHT_TYPE = 0;
    public static final int FILE_TYPE = 1;
    public static final int OTHER_TYPE = 2;
    /**
     * Ids for the option rows of the share-settings list. Together with the literal ids 0, 3 and 7
     * given to the three title rows, both share builders number their rows 0 to 11 in list order,
     * so these constants must stay in step with the literals in getPersonShareDataMoudleData2.
     */
    public static final int COPY_RIGHT_TYPE_CODE = 1;
    public static final int GENERAL_INFORMATION_CODE = 2;
    public static final int ALLOW_DOWNLOAD_CODEAllOW = 4;
    public static final int ALLOW_SHARE_CODEAllOW = 5;
    public static final int ALLOW_COLLECTION_CODEAllOW = 6;
    public static final int GONG_XIANG_CODE = 8;
    public static final int JIN_ZIJI_CODE = 9;
    public static final int VISABLE_CODE = 10;
    public static final int GROUP_TYPE_CODE = 11;


    /**
     * 获取文件类型选项
     */
    public static List<DataMoudleFileFilterBean> getFileTypeFilterData() {
        // In each group the "全部" option comes first and is the only one built with its last
        // argument true. The second argument of option rows is the group title that the
        // two-argument getSelectedFilterData matches on, and the fifth is the value the option
        // carries, null or "A" for "全部".
        List<DataMoudleFileFilterBean> list = new ArrayList<>();
        list.add(new DataMoudleFileFilterBean(TITLE_PARENT_LAYOUT_TYPE, "版权类型", false));
        list.add(new DataMoudleFileFilterBean(0, "版权类型", CONTENT_LAYOUT_TYPE, "全部", null, true));
        list.add(new DataMoudleFileFilterBean(0, "版权类型", CONTENT_LAYOUT_TYPE, "版权资料", "1", false));
        list.add(new DataMoudleFileFilterBean(0, "版权类型", CONTENT_LAYOUT_TYPE, "普通资料", "0", false));

        list.add(new DataMoudleFileFilterBean(TITLE_PARENT_LAYOUT_TYPE, "文件类型", false));
        list.add(new DataMoudleFileFilterBean(0, "文件类型", CONTENT_LAYOUT_TYPE, "全部", null, true));
        list.add(new DataMoudleFileFilterBean(0, "文件类型", CONTENT_LAYOUT_TYPE, "图片", "image", false));
        list.add(new DataMoudleFileFilterBean(0, "文件类型", CONTENT_LAYOUT_TYPE, "视频", "video", false));
        list.add(new DataMoudleFileFilterBean(0, "文件类型", CONTENT_LAYOUT_TYPE, "文档", "document", false));
        list.add(new DataMoudleFileFilterBean(0, "文件类型", CONTENT_LAYOUT_TYPE, "文件夹", "folder", false));

        list.add(new DataMoudleFileFilterBean(TITLE_PARENT_LAYOUT_TYPE, "共享范围", false));
        // Both share-range options carry the title "来源" rather than the heading text, so a saved
        // selection for this group has to use "来源" for its title to be matched.
        list.add(new DataMoudleFileFilterBean(0, "来源", CONTENT_LAYOUT_TYPE, "全部", "A"
                , true));
        list.add(new DataMoudleFileFilterBean(0, "来源", CONTENT_LAYOUT_TYPE, "部分可见", "C"
                , false));


        return list;
    }

    /**
     * 获取选中的数据
     */
    public static Set<DataMoudleFileFilterBean> getSelectedFilterData(List<DataMoudleFileFilterBean> list) {

        // Default selection: keeps every content row whose content is "全部", which gives one row
        // per group from getFileTypeFilterData. The type test comes first, so title rows are never
        // asked for their content.
        Set<DataMoudleFileFilterBean> set = new HashSet<>();
        for (DataMoudleFileFilterBean dataMoudleFileFilterBean : list) {
            if (dataMoudleFileFilterBean.getType() == CONTENT_LAYOUT_TYPE
                    && dataMoudleFileFilterBean.getContent().equals("全部")) {
                set.add(dataMoudleFileFilterBean);
            }
        }
        return set;
    }


    public static Set<DataMoudleFileFilterBean> getSelectedFilterData(List<DataMoudleFileFilterBean> list
            , List<DataMoudleFileFilterBean> selectFilterList) {

        if (selectFilterList == null || selectFilterList.size() == 0)
            return getSelectedFilterData(list);

        DataMoudleFileFilterBean beanCopayright = selectFilterList.get(0);
        DataMoudleFileFilterBean beanFile = selectFilterList.get(1);
        DataMoudleFileFilterBean beanShareRange = selectFilterList.get(2);

        // A row is selected when both its content and its title equal those of a group's saved
        // entry. The title check is needed because "全部" appears in every group: a saved entry
        // ("版权类型", "全部") matches only the first group's row, not the file-type "全部". Rows with
        // empty content are skipped, and a group whose saved entry matches nothing adds no row.
        Set<DataMoudleFileFilterBean> set = new HashSet<>();
        for (DataMoudleFileFilterBean dataMoudleFileFilterBean : list) {
            if (!TextUtils.isEmpty(dataMoudleFileFilterBean.getContent())) {
                if (dataMoudleFileFilterBean.getContent().equals(beanCopayright.getContent())) {
                    if (dataMoudleFileFilterBean.getTitle().equals(beanCopayright.getTitle())) {
                        set.add(dataMoudleFileFilterBean);
                    }
                }
            }
        }

        // Same match for the file-type entry, so a saved ("文件类型", "图片") selects the 图片 row.
        for (DataMoudleFileFilterBean dataMoudleFileFilterBean : list) {
            if (!TextUtils.isEmpty(dataMoudleFileFilterBean.getContent())) {
                if (dataMoudleFileFilterBean.getContent().equals(beanFile.getContent())) {
                    if (dataMoudleFileFilterBean.getTitle().equals(beanFile.getTitle())) {
                        set.add(dataMoudleFileFilterBean);
                    }
                }
            }
        }

        // Same match for the share-range entry, whose title must be "来源" to find a row.
        for (DataMoudleFileFilterBean dataMoudleFileFilterBean : list) {
            if (!TextUtils.isEmpty(dataMoudleFileFilterBean.getContent())) {
                if (dataMoudleFileFilterBean.getContent().equals(beanShareRange.getContent())) {
                    if (dataMoudleFileFilterBean.getTitle().equals(beanShareRange.getTitle())) {
                        set.add(dataMoudleFileFilterBean);
                    }
                }
            }
        }
        // If two saved entries match the same row it appears only once, and the set's iteration
        // order does not follow group order.
        return set;
    }


    /**
     * 用户分享文件时需要关联默认设置的权限或者联系人选择后关联的权限数据
     * 先筛选出符合的再显示到列表上面  权限和范围
     */

    public static List<ShareFilterBean> getPersonShareDataMoudleData(ShareDetailResponse personShareDataMoudleData) {
        //是否设置了默认范围权限
        if (personShareDataMoudleData == null) return getPersonShareDataMoudleData2();

        // Rows are appended in a fixed order, each section's title row followed by its options,
        // with ids 0 to 11. The last constructor argument is true only for the 操作权限 title and its
        // options.
        List<ShareFilterBean> list = new ArrayList<>();
        //版权类型
        list.add(new ShareFilterBean(0, TITLE_PARENT_LAYOUT_TYPE, "版权类型", "版权类型", false, false));
        // A getCopyrightType of 1 ticks 版权资料 and 0 ticks 普通资料; any other value leaves both
        // unticked.
        ShareFilterBean filterBean1 = new ShareFilterBean(COPY_RIGHT_TYPE_CODE, CONTENT_LAYOUT_TYPE, "版权类型", "版权资料", personShareDataMoudleData.getCopyrightType() == 1, false);
        list.add(filterBean1);
        ShareFilterBean filterBean2 = new ShareFilterBean(GENERAL_INFORMATION_CODE, CONTENT_LAYOUT_TYPE, "版权类型", "普通资料", personShareDataMoudleData.getCopyrightType() == 0, false);
        list.add(filterBean2);

        //操作权限
        list.add(new ShareFilterBean(3, TITLE_PARENT_LAYOUT_TYPE, "操作权限", "操作权限", false, true));
        // Each permission is ticked only when its flag equals 1.
        ShareFilterBean filterBean3 = new ShareFilterBean(ALLOW_DOWNLOAD_CODEAllOW, CONTENT_LAYOUT_TYPE, "操作权限", "允许下载", personShareDataMoudleData.getIsDown() == 1, true);
        list.add(filterBean3);
        ShareFilterBean filterBean4 = new ShareFilterBean(ALLOW_SHARE_CODEAllOW, CONTENT_LAYOUT_TYPE, "操作权限", "允许分享", personShareDataMoudleData.getIsShare() == 1, true);
        list.add(filterBean4);
        ShareFilterBean filterBean5 = new ShareFilterBean(ALLOW_COLLECTION_CODEAllOW, CONTENT_LAYOUT_TYPE, "操作权限", "允许收藏", personShareDataMoudleData.getIsCollection() == 1, true);
        list.add(filterBean5);

        //范围
        list.add(new ShareFilterBean(7, TITLE_PARENT_LAYOUT_TYPE, "共享范围", "共享范围", false, false));
        // Scope "A" ticks 共享 and "B" ticks 仅自己. Any other scope, null included, leaves the section
        // with only its title row, because no branch adds options for it.
        if ("A".equals(personShareDataMoudleData.getSharedScope())) {
            list.add(new ShareFilterBean(GONG_XIANG_CODE, CONTENT_LAYOUT_TYPE, "共享范围", "共享", true, false));
            list.add(new ShareFilterBean(JIN_ZIJI_CODE, CONTENT_LAYOUT_TYPE, "共享范围", "仅自己", false, false));
            list.add(new ShareFilterBean(VISABLE_CODE, CONTENT_LAYOUT_TYPE, "共享范围", "从通讯录选择", false, false));
            list.add(new ShareFilterBean(GROUP_TYPE_CODE, CONTENT_LAYOUT_TYPE, "共享范围", "从群组选择", false, false));

        } else if ("B".equals(personShareDataMoudleData.getSharedScope())) {
            list.add(new ShareFilterBean(GONG_XIANG_CODE, CONTENT_LAYOUT_TYPE, "共享范围", "共享", false, false));
            list.add(new ShareFilterBean(JIN_ZIJI_CODE, CONTENT_LAYOUT_TYPE, "共享范围", "仅自己", true, false));
            list.add(new ShareFilterBean(VISABLE_CODE, CONTENT_LAYOUT_TYPE, "共享范围", "从通讯录选择", false, false));
            list.add(new ShareFilterBean(GROUP_TYPE_CODE, CONTENT_LAYOUT_TYPE, "共享范围", "从群组选择", false, false));

        } else if ("C".equals(personShareDataMoudleData.getSharedScope())) {
            list.add(new ShareFilterBean(GONG_XIANG_CODE, CONTENT_LAYOUT_TYPE, "共享范围", "共享", false, false));
            list.add(new ShareFilterBean(JIN_ZIJI_CODE, CONTENT_LAYOUT_TYPE, "共享范围", "仅自己", false, false));

            // Visible keys take priority over group keys when both are set. The chosen option
            // shows how many keys its comma-separated string holds.
            if (!TextUtils.isEmpty(personShareDataMoudleData.getVisibleKeys())) {
                String[] arrs = null;
                if (personShareDataMoudleData.getVisibleKeys().contains(","))
                    arrs = personShareDataMoudleData.getVisibleKeys().split(",");
                // With no comma the string is one key, so count is 1. "k1,k2,k3" splits into 3,
                // giving "通讯录选中(3)". String.split drops trailing empty pieces, so "k1,k2," counts
                // 2.
                int count = arrs == null ? 1 : arrs.length;
                list.add(new ShareFilterBean(VISABLE_CODE, CONTENT_LAYOUT_TYPE, "共享范围", "通讯录选中(" + count + ")", true, false));
                list.add(new ShareFilterBean(GROUP_TYPE_CODE, CONTENT_LAYOUT_TYPE, "共享范围", "从群组选择", false, false));
            } else if (!TextUtils.isEmpty(personShareDataMoudleData.getGroupKeys())) {
                String[] arrs = null;
                if (personShareDataMoudleData.getGroupKeys().contains(","))
                    arrs = personShareDataMoudleData.getGroupKeys().split(",");
                // Group keys are counted the same way, so "g1,g2" gives "群组选中(2)".
                int count = arrs == null ? 1 : arrs.length;
                list.add(new ShareFilterBean(VISABLE_CODE, CONTENT_LAYOUT_TYPE, "共享范围", "从通讯录选择", false, false));
                list.add(new ShareFilterBean(GROUP_TYPE_CODE, CONTENT_LAYOUT_TYPE, "共享范围", "群组选中(" + count + ")", true, false));

            }

            // Covers scope "C" with neither key string set, the one case in which the branches
            // above add no contact or group rows. This way every "C" list still ends with both
            // options.
            if (TextUtils.isEmpty(personShareDataMoudleData.getVisibleKeys()) && TextUtils.isEmpty(personShareDataMoudleData.getGroupKeys())) {
                list.add(new ShareFilterBean(VISABLE_CODE, CONTENT_LAYOUT_TYPE, "共享范围", "从通讯录选择", false, false));
                list.add(new ShareFilterBean(GROUP_TYPE_CODE, CONTENT_LAYOUT_TYPE, "共享范围", "从群组选择", false, false));
            }


        }


        return list;
    }


    /**
     * 未设置默认权限时的权限和范围数据
     */

    public static List<ShareFilterBean> getPersonShareDataMoudleData2() {
        // Same row order and ids as the saved-settings list, with only 普通资料 ticked and every
        // permission and scope option unticked.
        List<ShareFilterBean> list = new ArrayList<>();
        //版权类型
        list.add(new ShareFilterBean(0, TITLE_PARENT_LAYOUT_TYPE, "版权类型", "版权类型", false, false));
        ShareFilterBean filterBean1 = new ShareFilterBean(1, CONTENT_LAYOUT_TYPE, "版权资料", "版权资料", false, false);
        list.add(filterBean1);
        ShareFilterBean filterBean2 = new ShareFilterBean(2, CONTENT_LAYOUT_TYPE, "版权资料", "普通资料", true, false);
        list.add(filterBean2);

        //操作权限
        list.add(new ShareFilterBean(3, TITLE_PARENT_LAYOUT_TYPE, "操作权限", "操作权限", false, true));
        ShareFilterBean filterBean3 = new ShareFilterBean(4, CONTENT_LAYOUT_TYPE, "操作权限", "允许下载", false, true);
        list.add(filterBean3);
        ShareFilterBean filterBean4 = new ShareFilterBean(5, CONTENT_LAYOUT_TYPE, "操作权限", "允许分享", false, true);
        list.add(filterBean4);
        ShareFilterBean filterBean5 = new ShareFilterBean(6, CONTENT_LAYOUT_TYPE, "操作权限", "允许收藏", false, true);
        list.add(filterBean5);

        //范围
        list.add(new ShareFilterBean(7, TITLE_PARENT_LAYOUT_TYPE, "共享范围", "共享范围", false, false));
        list.add(new ShareFilterBean(8, CONTENT_LAYOUT_TYPE, "共享范围", "共享", false, false));
        list.add(new ShareFilterBean(9, CONTENT_LAYOUT_TYPE, "共享范围", "仅自己", false, false));
        list.add(new ShareFilterBean(10, CONTENT_LAYOUT_TYPE, "共享范围", "从通讯录选择", false, false));
        list.add(new ShareFilterBean(11, CONTENT_LAYOUT_TYPE, "共享范围", "从群组选择", false, false));

        return list;
    }


}
