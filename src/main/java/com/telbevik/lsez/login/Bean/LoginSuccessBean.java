package com.telbevik.lsez.login.Bean;

import com.telbevik.lsez.common.base.BaseBean;
import com.telbevik.lsez.common.base.BaseResponse;

/**
 * The login answer the RN login page hands over (MJTAccount.set): the usual envelope whose data
 * is the user model that registerMcStore / changeMcStore also return.
 */
public class LoginSuccessBean extends BaseResponse<LoginSuccessBean.DataBean> {

    /**
     * User model cached by UserModelManager.setCacheUserModel.
     */
    public static class DataBean extends BaseBean {

        /**
         * Any of the three stays null when the answer does not set it, so readers must check
         * store_info and employee_info before use.
         */
        private String token; // 接口token
        private StoreInfoBean store_info; // 当前门店
        private EmployeeInfoBean employee_info; // 当前员工

        public String getToken() {
            return token;
        }

        public StoreInfoBean getStore_info() {
            return store_info;
        }

        public EmployeeInfoBean getEmployee_info() {
            return employee_info;
        }
    }
}
