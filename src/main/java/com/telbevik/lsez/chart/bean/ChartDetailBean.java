/*
 * Groups the four parts of a chart detail response into one object: the money, order and product
 * analyses plus a report. It has plain getters and setters, and each part stays null until its
 * setter is called.
 */
package com.telbevik.lsez.chart.bean;

public class ChartDetailBean {

    private MoneyList money_analysis;
    private OrderList order_analysis;
    private ProductList product_analysis;
    private ReportBean report;

    public MoneyList getMoney_analysis() {
        return money_analysis;
    }

    public void setMoney_analysis(MoneyList money_analysis) {
        this.money_analysis = money_analysis;
    }

    public OrderList getOrder_analysis() {
        return order_analysis;
    }

    public void setOrder_analysis(OrderList order_analysis) {
        this.order_analysis = order_analysis;
    }

    public ProductList getProduct_analysis() {
        return product_analysis;
    }

    public void setProduct_analysis(ProductList product_analysis) {
        this.product_analysis = product_analysis;
    }

    public ReportBean getReport() {
        return report;
    }

    public void setReport(ReportBean report) {
        this.report = report;
    }
}
