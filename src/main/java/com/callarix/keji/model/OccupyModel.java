package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class OccupyModel extends BaseModel {
    private OccupyModel.DataBean data;

    public OccupyModel.DataBean getData() {
        return data;
    }

    public void setData(OccupyModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<OccupyModel.DataBean.OccupyViewListBean> occupyViewList;

        public List<OccupyModel.DataBean.OccupyViewListBean> getOccupyViewList() {
            return occupyViewList;
        }

        public void setOccupyViewList(List<OccupyModel.DataBean.OccupyViewListBean> occupyViewList) {
            this.occupyViewList = occupyViewList;
        }


        public static class OccupyViewListBean implements Serializable {
            private String type;
            private String name;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
