/*
 * Builds one contact list from SIM entries and the contacts provider, ordered for an alphabetical
 * index. With an empty name, getPerson reads both sources, merges provider rows into one Person
 * per contact ID, and rebuilds the static listph and sectionLetters. With a non-empty name it only
 * filters the listph left by the last empty-name call. The result lists are static, so all
 * instances share them and each call rewrites what earlier callers were given.
 */
package com.dorsara.system.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取手机联系人
 */
public class GetPerson {
    /**
     * Column order fixes the index constants below: display name 0, number 1, photo ID 2, contact
     * ID 3.
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID,
            Phone.CONTACT_ID
    };
    /* 联系人显示名称 */
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;

    /* 电话号码 */
    private static final int PHONES_NUMBER_INDEX = 1;

    /* 头像ID */
    private static final int PHONES_PHOTO_ID_INDEX = 2;

    /* 联系人的ID */
    private static final int PHONES_CONTACT_ID_INDEX = 3;

    static ArrayList<Person> list = new ArrayList<Person>(500);
    static ArrayList<Person> list1 = new ArrayList<Person>();
    /**
     * Initial letters that have at least one named contact, in A to Z order; read through getZM.
     */
    static ArrayList<Character> sectionLetters = new ArrayList<Character>();// 存放首字母
    /**
     * Ordered result: contacts without a name first, then named contacts grouped by initial
     * letter.
     */
    static ArrayList<Person> listph = new ArrayList<Person>();
    static ArrayList<Character> listZM = new ArrayList<Character>();

    private CharacterParser characterParser;// 汉字转换成拼音的类

    static {
        // Fills listZM with 'A' through 'Z', since 65 is the code of 'A'.
        for (int i = 0; i < 26; i++) {
            listZM.add((char) (65 + i));
        }
    }

    public GetPerson() {
        characterParser = new CharacterParser();
    }

    @SuppressLint("NewApi")
    public List<Person> getPerson(Context context, String name) {
        list.clear();

        // 得到手机通讯录联系人信息
        if (name.length() == 0) {
            ContentResolver resolver = context.getContentResolver();

            // 获取SIM卡联系人
            Uri sim = Uri.parse("content://icc/adn");
            Cursor phoneCursor = resolver.query(sim, PHONES_PROJECTION, null,
                    null, null);

            if (phoneCursor != null) {
                // SIM rows with an empty number are skipped; the rest become Persons with only a
                // name and phone, and setID is not called for them.
                while (phoneCursor.moveToNext()) {
                    Person p = new Person();

                    // 得到手机号码
                    String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                    // 当手机号码为空的或者为空字段 跳过当前循环
                    if (TextUtils.isEmpty(phoneNumber))
                        continue;

                    // 得到联系人名称
                    String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);

                    p.setName(contactName);
                    p.setPhone(phoneNumber);
                    list.add(p);
                }

                phoneCursor.close();
            }
            Log.e("SIM卡中的联系人的个数：", "" + list.size());

            //手机
            Uri uri = ContactsContract.Data.CONTENT_URI;
            // Reads every data row of every contact, sorted by display name; one contact spans
            // several rows, one per kind of data.
            Cursor cursor = context.getContentResolver().query(uri,
                    null, null, null, "display_name");
            cursor.moveToFirst();
            // Starts from a copy of the SIM persons, so provider contacts are appended after them.
            List<Person> datas = new ArrayList<Person>(list);
            int Index_CONTACT_ID = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
            int Index_DATA1 = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1);
            int Index_MIMETYPE = cursor.getColumnIndex(ContactsContract.Data.MIMETYPE);

            // The loop ends once moveToNext has moved the position to getCount().
            while (cursor.getCount() > cursor.getPosition()) {
                String id = cursor.getString(Index_CONTACT_ID);
                String data1 = cursor.getString(Index_DATA1);
                String mimetype = cursor.getString(Index_MIMETYPE);

                Person p = null;
                // Linear search for the Person already created for this contact ID, so all rows of
                // one contact fill one object.
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).getID() != null && datas.get(i).getID().equals(id)) {
                        p = datas.get(i);
                        break;
                    }
                }
                if (p == null) {
                    p = new Person();
                    p.setID(id);
                    datas.add(p);
                }

                // Each recognised kind overwrites its field, so a contact with two phone rows
                // keeps the later number; other MIME types only make sure the Person exists.
                if (mimetype.equals(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)) {
                    p.setEmail(data1);
                } else if (mimetype.equals(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)) {
                    p.setAddress(data1);
                } else if (mimetype.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {
                    p.setPhone(data1);
                } else if (mimetype.equals(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)) {
                    p.setName(data1);
                }
                cursor.moveToNext();
            }
            cursor.close();

            Log.i("联系人的数量", "" + datas.size());

            sectionLetters.clear();
            listph.clear();
            // Nameless contacts go first because they have no letter to be grouped under.
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getName() == null) {
                    listph.add(datas.get(i));
                }
            }
            Log.i("listph里面存放的没有名字的联系人个数", listph.size() + "");
            // For each letter, keeps named contacts whose converted name starts with it in either
            // case; for i = 0 the test is 'A' or 'A' + 32 = 97, which is 'a'. A converted name
            // starting with any other character is left out of listph.
            for (int i = 0; i < 26; i++) {
                Boolean flage = false;
                for (int j = 0; j < datas.size(); j++) {
                    if (datas.get(j).getName() != null) {
                        if (characterParser.getSelling(datas.get(j).getName()).charAt(0) == listZM.get(i) || characterParser.getSelling(datas.get(j).getName()).charAt(0) == listZM.get(i) + 32) {
                            datas.get(j).setDzm(listZM.get(i));
                            // flage adds each letter to sectionLetters once, and only if a contact
                            // matched it.
                            if (!flage) {
                                sectionLetters.add(listZM.get(i));
                                flage = true;
                            }
                            listph.add(datas.get(j));
                        }
                    }
                }
            }
        }

        // A search does not reload; it filters the listph from the last full load by prefix on the
        // stored name, not its converted spelling, so "Li" matches "Li Lei" but not "li lei".
        if (name.length() > 0) {
            list1.clear();
            for (int i = 0; i < listph.size(); i++) {
                if (listph.get(i).getName() != null) {
                    if (listph.get(i).getName().startsWith(name)) {
                        list1.add(listph.get(i));
                    }
                }
            }
            return list1;
        } else {
            // Returns the shared static list itself, so the next full load changes it in place.
            return listph;
        }

    }

    /**
     * Letters from the last full load; empty until getPerson has run with an empty name.
     */
    public ArrayList<Character> getZM() {
        return sectionLetters;
    }
}
