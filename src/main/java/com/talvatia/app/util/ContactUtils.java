/*
 * Builds Contact rows from three parallel tables indexed by id, returned in the order the ids are
 * passed.
 */
package com.talvatia.app.util;

import com.talvatia.app.R;
import com.talvatia.app.table.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer-service contacts. The ids are the ones ContactActivity's click switch handles:
 * 0 address, 1 hotline, 2 QQ, 3 e-mail, 4 website.
 */
public class ContactUtils {
    /**
     * Parallel arrays indexed by contact id.
     */
    private static final String[] NAMES = new String[]{"公司地址", "客服热线", "客服QQ", "客服邮箱", "官方网站"};
    /**
     * Kept in the same order as NAMES and ICONS, so adding a contact means adding to all three.
     */
    private static final String[] CONTENTS = new String[]{
            "示例市示例路100号", "400-555-0100", "800000000",
            "service@sample-brand.example", "www.sample-brand.example"};
    private static final int[] ICONS = new int[]{
            R.drawable.ic_combrief, R.drawable.ic_hotline, R.drawable.ic_share_qq,
            R.drawable.ic_msgcenter, R.drawable.ic_invite};

    /**
     * Each id must be 0 to 4. createContacts(1, 3) gives the hotline row and then the e-mail row,
     * and createContacts(5) throws ArrayIndexOutOfBoundsException. Duplicate ids give duplicate
     * rows, and no ids give an empty list.
     */
    public static List<Contact> createContacts(int... ids) {
        List<Contact> list = new ArrayList<Contact>();
        for (int id : ids) {
            list.add(new Contact(id, NAMES[id], CONTENTS[id], ICONS[id]));
        }
        return list;
    }
}
