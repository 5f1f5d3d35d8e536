/*
 * Models an income chart summary: a total, order and product counts, the amount and share for each
 * payment method (WeChat, Alipay, cash), and a list of Transaction records. ChartBean and its
 * nested Transaction both implement Parcelable, so they can be passed through Intents or Bundles.
 * In each class, writeToParcel and the matching Parcel constructor must handle the fields in
 * exactly the same order and with the same types. Gson annotations set how the transaction list
 * maps to JSON.
 */
package com.telbevik.lsez.chart.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChartBean implements Parcelable {

    private String total;    //": 收入总额
    private int order_num;    //订单数量
    private int product_num;    //": 商品数量
    private double wx;    //": 微信支付
    private int alipay;    //": 支付宝支付
    private double cash;    //": 现金支付
    private double wx_percent;    //": 微信占比
    private int alipay_percent;    //": alipay占比
    private double cash_percent;    //": 现金占比
    @Expose()
    @SerializedName("transaction_list")
    private List<Transaction> transaction_list;  //: 交易记录列表


    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal() {
        return total;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setProduct_num(int product_num) {
        this.product_num = product_num;
    }

    public int getProduct_num() {
        return product_num;
    }

    public void setWx(double wx) {
        this.wx = wx;
    }

    public double getWx() {
        return wx;
    }

    public void setAlipay(int alipay) {
        this.alipay = alipay;
    }

    public int getAlipay() {
        return alipay;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public double getCash() {
        return cash;
    }

    public void setWx_percent(double wx_percent) {
        this.wx_percent = wx_percent;
    }

    public double getWx_percent() {
        return wx_percent;
    }

    public void setAlipay_percent(int alipay_percent) {
        this.alipay_percent = alipay_percent;
    }

    public int getAlipay_percent() {
        return alipay_percent;
    }

    public void setCash_percent(double cash_percent) {
        this.cash_percent = cash_percent;
    }

    public double getCash_percent() {
        return cash_percent;
    }

    public void setTransaction_list(List<Transaction> transaction_list) {
        this.transaction_list = transaction_list;
    }

    public List<Transaction> getTransaction_list() {
        return transaction_list;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flag bits are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.total);
        dest.writeInt(this.order_num);
        dest.writeInt(this.product_num);
        dest.writeDouble(this.wx);
        dest.writeInt(this.alipay);
        dest.writeDouble(this.cash);
        dest.writeDouble(this.wx_percent);
        dest.writeInt(this.alipay_percent);
        dest.writeDouble(this.cash_percent);
        dest.writeList(this.transaction_list);
    }

    /**
     * Leaves every field at its Java default: null for the strings and the list, zero for the
     * numbers.
     */
    public ChartBean() {
    }

    protected ChartBean(Parcel in) {
        this.total = in.readString();
        this.order_num = in.readInt();
        this.product_num = in.readInt();
        this.wx = in.readDouble();
        this.alipay = in.readInt();
        this.cash = in.readDouble();
        this.wx_percent = in.readDouble();
        this.alipay_percent = in.readInt();
        this.cash_percent = in.readDouble();
        // A new list is created first and readList appends into it, so an unparcelled copy never
        // has a null list.
        this.transaction_list = new ArrayList<Transaction>();
        // Passing Transaction's class loader lets readList rebuild each element through
        // Transaction.CREATOR.
        in.readList(this.transaction_list, Transaction.class.getClassLoader());
    }

    /**
     * The Parcelable contract requires this static field; Android reads it to rebuild ChartBean
     * instances and arrays.
     */
    public static final Creator<ChartBean> CREATOR = new Creator<ChartBean>() {
        @Override
        public ChartBean createFromParcel(Parcel source) {
            return new ChartBean(source);
        }

        @Override
        public ChartBean[] newArray(int size) {
            return new ChartBean[size];
        }
    };

    /**
     * One income record: display name, amount and time as strings, plus a payment id and an income
     * type in which the value -1 marks a refund.
     */
    public static class Transaction implements Parcelable {
        private String name;  //": 名称
        private String money;   //": 金额
        private String c_t;    //: 时间戳
        private String c_t_time_format;    //: 时间
        private int income_type;

        private int id;  //支付流水id

        public int getIncome_type() {
            return income_type;
        }

        public void setIncome_type(int income_type) {
            this.income_type = income_type;
        }

        /**
         * Only -1 counts as a refund; 0, the default when the type was never set, reads as a
         * normal order.
         */
        public boolean isRefundOrder() {
            return income_type == -1;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMoney() {
            return money;
        }

        public void setC_t(String c_t) {
            this.c_t = c_t;
        }

        public String getC_t() {
            return c_t;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Leaves id and income_type at 0 and the formatted time null, so a record built this way
         * is never a refund.
         */
        public Transaction(String name, String money, String c_t) {
            this.name = name;
            this.money = money;
            this.c_t = c_t;
        }

        public String getC_t_time_format() {
            return c_t_time_format;
        }

        public void setC_t_time_format(String c_t_time_format) {
            this.c_t_time_format = c_t_time_format;
        }

        public Transaction() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.money);
            dest.writeString(this.c_t);
            dest.writeString(this.c_t_time_format);
            dest.writeInt(this.id);
            dest.writeInt(this.income_type);
        }

        protected Transaction(Parcel in) {
            this.name = in.readString();
            this.money = in.readString();
            this.c_t = in.readString();
            this.c_t_time_format = in.readString();
            this.id = in.readInt();
            this.income_type = in.readInt();
        }

        public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
            @Override
            public Transaction createFromParcel(Parcel source) {
                return new Transaction(source);
            }

            @Override
            public Transaction[] newArray(int size) {
                return new Transaction[size];
            }
        };
    }
}
