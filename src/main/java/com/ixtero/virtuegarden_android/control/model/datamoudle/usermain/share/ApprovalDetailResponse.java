/*
 * Bundles an approval detail from four parts: the work order, a file record, a share record and a
 * list of info entries. It only stores references; none of the parts is built, validated or copied
 * here.
 */
package com.ixtero.virtuegarden_android.control.model.datamoudle.usermain.share;

import java.util.List;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.share.ShareDetailResponse;

public class ApprovalDetailResponse {
    private WorkOrderResponse workOrder;
    private FileInfoResponse material;
    private ShareDetailResponse share;
    /**
     * Holds whatever list the setter received, and the getter returns that same list. Changes made
     * through either side are seen by both, and the field is null until set.
     */
    private List<InfoVoResponse> infoVoList;

    public WorkOrderResponse getWorkOrder() {
        return workOrder;
    }

    public void setWorkOrder(WorkOrderResponse workOrder) {
        this.workOrder = workOrder;
    }

    public FileInfoResponse getMaterial() {
        return material;
    }

    public void setMaterial(FileInfoResponse material) {
        this.material = material;
    }

    public ShareDetailResponse getShare() {
        return share;
    }

    public void setShare(ShareDetailResponse share) {
        this.share = share;
    }

    public List<InfoVoResponse> getInfoVoList() {
        return infoVoList;
    }

    public void setInfoVoList(List<InfoVoResponse> infoVoList) {
        this.infoVoList = infoVoList;
    }
}
