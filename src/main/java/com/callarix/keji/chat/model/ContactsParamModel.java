package com.callarix.keji.chat.model;

import com.callarix.keji.base.BaseParamModel;
import java.util.List;

/**
 * Body of "im/friend/contacts": the phone's contacts (name and number) to match against the users.
 */
public class ContactsParamModel extends BaseParamModel {
    private List<ContactBean> contact;

    public List<ContactBean> getContact() {
        return contact;
    }

    public void setContact(List<ContactBean> contact) {
        this.contact = contact;
    }

    public static class ContactBean {
        private String name;
        private String telephone;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
