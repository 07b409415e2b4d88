/*
 * Bundles four lists for one material view: material entries, outstanding authors, and two
 * category lists that share the StarPlateResponse type. The fields are public and also have
 * getters and setters, so both paths read the same list. Any list may be null if it was never
 * assigned.
 */
package com.ixtero.virtuegarden_android.control.model.datamoudle.common_information;

import java.util.List;

public class DataMoudleListResponse {
    /**素材四大类*/
    public List<FileInfoResponse> fourMaterialList;
    /**杰出作者*/
    public List<ExcellentAuthorResponse> gexcellentAuthorList;
    /**明星板块*/
    public List<StarPlateResponse> starClassifyList;
    /**蘑菇汇总板块*/
    public List<StarPlateResponse> mogamiClassifyList;

    /**
     * Works like the other accessors here: it returns the stored reference, not a copy.
     */
    public List<StarPlateResponse> getMogamiClassifyList() {
        return mogamiClassifyList;
    }

    public void setMogamiClassifyList(List<StarPlateResponse> mogamiClassifyList) {
        this.mogamiClassifyList = mogamiClassifyList;
    }

    public List<FileInfoResponse> getFourMaterialList() {
        return fourMaterialList;
    }

    public void setFourMaterialList(List<FileInfoResponse> fourMaterialList) {
        this.fourMaterialList = fourMaterialList;
    }

    public List<ExcellentAuthorResponse> getGexcellentAuthorList() {
        return gexcellentAuthorList;
    }

    public void setGexcellentAuthorList(List<ExcellentAuthorResponse> gexcellentAuthorList) {
        this.gexcellentAuthorList = gexcellentAuthorList;
    }

    public List<StarPlateResponse> getStarClassifyList() {
        return starClassifyList;
    }

    public void setStarClassifyList(List<StarPlateResponse> starClassifyList) {
        this.starClassifyList = starClassifyList;
    }


}
