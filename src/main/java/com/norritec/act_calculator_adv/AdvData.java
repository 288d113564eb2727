/*
 * Describes one selectable item (menu id, type id, title, target activity class, locked flag),
 * with an optional in-app item attached through withPurchase, plus static helpers that work on a
 * whole list of such items. Each helper matches list items to store data by comparing purchase.id
 * with a string id. buildProductParams turns each usable id into a query entry of type "inapp".
 * setPrices copies a price string into the matching items, and markPurchased sets their purchased
 * flag. isAvailable then reads hasPurchase and purchase.purchased, and items can be written to and
 * read back from a Parcel.
 */
package com.norritec.act_calculator_adv;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.n_2;
import com.norritec.inapp.IAPData;

import java.util.ArrayList;
import java.util.List;

public class AdvData implements Parcelable {
    public int typeId;
    public String title;
    public boolean locked;
    public int menuId;
    public Class activityClass = null;
    public boolean hasPurchase;
    public IAPData purchase;

    public AdvData(int menuId, int typeId, String title, Class cls) {
        this.menuId = menuId;
        this.typeId = typeId;
        this.title = title;
        this.activityClass = cls;
        locked = false;
    }

    /**
     * Scans the whole list without stopping early, so when several items share an id the last
     * match wins. Returns -1 for an empty list or no match; sku is dereferenced, so it must not be
     * null.
     */
    public static int indexOfSku(ArrayList<AdvData> advList, String sku) {
        int index = -1;
        for (int i = 0; i < advList.size(); i++) {
            if (advList.get(i).purchase != null) {
                if (sku.equals(advList.get(i).purchase.id)) {
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * Returns the first element whose b() equals productID; with no match, the last element
     * examined is returned, and null only for an empty list.
     */
    public static j_2 findProductDetails(String productID, List<j_2> productDetailsList) {
        j_2 productDetails = null;

        for (int i = 0; i < productDetailsList.size(); i++) {
            productDetails = productDetailsList.get(i);
            if (productDetails.b().equals(productID)) return productDetails;
        }

        return productDetails;
    }

    public static ArrayList buildProductParams(ArrayList<AdvData> advList) {
        ArrayList productList = new ArrayList();

        for (int i = 0; i < advList.size(); i++) {
            AdvData advData = advList.get(i);
            // Items with no attached item or an empty id are left out, so the result can be
            // shorter than advList, or empty.
            if (advData.purchase == null) continue;
            if (advData.purchase.id.length() == 0) continue;
            n_2.b_2 b = n_2.b_2.a().b(advList.get(i).purchase.id)
                    .c("inapp").a();
            productList.add(b);
        }

        return productList;
    }

    public static void markPurchased(ArrayList<AdvData> advList, List<Purchase> purchaseList) {
        List<String> skuList;
        // A null list is only logged, and every flag stays unchanged.
        if (purchaseList == null) {
            Log.d("EECAL", "set_buy: m_purchaseList=null");
            return;
        }
        for (int i = 0; i < purchaseList.size(); i++) {
            skuList = purchaseList.get(i).b();
            // Only the first string from b() is looked up; purchases with an empty list or no
            // matching item are skipped.
            if (skuList.size() == 0) continue;
            int index = indexOfSku(advList, skuList.get(0));
            if (index == -1) continue;
            AdvData advData = advList.get(index);
            // The flag is changed on the shared object itself, and set stores the same reference
            // back at the same index.
            advData.purchase.purchased = true;
            advList.set(index, advData);
        }
    }

    public static void setPrices(List<j_2> list, ArrayList<AdvData> advList) {
        for (int i = 0; i < list.size(); i++) {
            j_2 pinfo = list.get(i);
            String sku = pinfo.b();
            String price = pinfo.a().a();
            int index = indexOfSku(advList, sku);
            if (index == -1) continue;
            AdvData advData = advList.get(index);
            // indexOfSku only matches items whose purchase is non-null, so purchase can be
            // dereferenced here.
            advData.purchase.price = price;
            advList.set(index, advData);
        }
    }

    public boolean isAvailable() {
        boolean b = false;
        if (hasPurchase == false) {
            // default. without purchase, can use.
            b = true;
        } else {
            b = purchase.purchased;
        }

        return b;
    }


    /**
     * Returns this so it can be chained onto the constructor, as in new
     * AdvData(...).withPurchase(data).
     */
    public AdvData withPurchase(IAPData data) {
        purchase = data;
        hasPurchase = true;
        return this;
    }


    public AdvData(Parcel in) {
        // The activity class is not written to the parcel, so a copy read back has activityClass
        // null.
        activityClass = null;
        // Fields are read in the same order writeToParcel writes them; changing one order without
        // the other misaligns every later field.
        typeId = in.readInt();
        title = in.readString();
        // Booleans travel as ints, with 1 for true and anything else read as false.
        locked = (1 == in.readInt());
        menuId = in.readInt();
        purchase = in.readParcelable(IAPData.class.getClassLoader());
        hasPurchase = in.readInt() == 1;
    }

    public static final Creator<AdvData> CREATOR = new Creator<AdvData>() {
        @Override
        public AdvData createFromParcel(Parcel in) {
            return new AdvData(in);
        }

        @Override
        public AdvData[] newArray(int size) {
            return new AdvData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(typeId);
        parcel.writeString(title);
        parcel.writeInt(locked ? 1 : 0);
        parcel.writeInt(menuId);
        parcel.writeParcelable(this.purchase, i);
        parcel.writeInt(hasPurchase ? 1 : 0);
    }
}
