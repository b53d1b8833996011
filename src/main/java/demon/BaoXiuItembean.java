/*
 * Serializable record of one repair item: an id, a description, a type and a list of images.
 * getPicBeanList and setPicBeanList are second names for the same imageList field, so a list set
 * through one is returned by the other. Replacing the list through either setter drops the
 * previous one for both.
 */
package demon;

import java.io.Serializable;
import java.util.List;

/**
 * 报修明细
 */
public class BaoXiuItembean implements Serializable {

    private String repairId;
    private String description;
    private String repairType;
    /**
     * smallImgUrl
     * originImgUrl
     */
    private List<PicBean> imageList;

    public String getRepairId() {
        return repairId;
    }

    public void setRepairId(String repairId) {
        this.repairId = repairId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRepairType() {
        return repairType;
    }

    public void setRepairType(String repairType) {
        this.repairType = repairType;
    }

    public List<PicBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<PicBean> imageList) {
        this.imageList = imageList;
    }

    /**
     * Returns the same list object as getImageList.
     */
    public List<PicBean> getPicBeanList() {
        return imageList;
    }

    public void setPicBeanList(List<PicBean> imageList) {
        this.imageList = imageList;
    }


    /**
     * This is a non-static inner class, so each instance holds a reference to an enclosing
     * BaoXiuItembean and cannot be created without one. When a PicBean is serialized, that
     * enclosing item is serialized along with it.
     */
    public class PicBean implements Serializable {
        public String smallImgUrl;
        public String originImgUrl;
        public String fileId;


        public String getOriginImgUrl() {
            return originImgUrl;
        }

        public void setOriginImgUrl(String originImgUrl) {
            this.originImgUrl = originImgUrl;
        }

        public String getSmallImgUrl() {
            return smallImgUrl;
        }

        public void setSmallImgUrl(String smallImgUrl) {
            this.smallImgUrl = smallImgUrl;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }
    }
}
