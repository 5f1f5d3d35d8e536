/*
 * Handles employee administration: adding, updating and deleting an employee, loading the role
 * list, and sending a code request for a phone number. Add, update and delete each post true when
 * ret is 1 and false on error, with loading set around the request. sendCode leaves loading alone
 * and posts the response's data string. getRoleId and getRoleName convert between a role's name
 * and its numeric id within a loaded role list by parsing the string ids of RoleBean.
 */
package com.telbevik.lsez.mine.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.ScheduleTranformer;
import com.telbevik.lsez.mine.bean.RoleBean;

import java.util.List;

@SuppressLint("CheckResult")
public class EmployeeManagerViewModel extends AndroidViewModel {
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<Boolean> isAddSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> isUpdateSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> isDeleteSuccess = new MutableLiveData<>();
    public MutableLiveData<List<RoleBean>> roleList = new MutableLiveData<>();
    public MutableLiveData<String> sendResult = new MutableLiveData<>();

    private APIService mService = NetProvider.getInstance().creatApiService();

    public EmployeeManagerViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A ret other than 1 posts nothing to isAddSuccess. Loading is still cleared by onComplete.
     */
    public void addEmployee(@NonNull APIService.AddEmployeeParam param) {
        NetworkObserver.on(mService.addEmployee(param))
                .compose(new ScheduleTranformer<>())
                .doOnSubscribe(disposable -> loading.postValue(true))
                .doOnError(throwable -> {
                    isAddSuccess.postValue(false);
                    loading.postValue(false);
                })
                .doOnComplete(() -> loading.postValue(false))
                .subscribe(response -> {
                    if (response.getRet() == 1) {
                        isAddSuccess.postValue(true);
                    }
                });
    }

    /**
     * Mirrors addEmployee, reporting through isUpdateSuccess instead.
     */
    public void updateEmployee(@NonNull APIService.UpdateEmployeeParam param) {
        NetworkObserver.on(mService.updateEmployee(param))
                .compose(new ScheduleTranformer<>())
                .doOnSubscribe(disposable -> loading.postValue(true))
                .doOnError(throwable -> {
                    isUpdateSuccess.postValue(false);
                    loading.postValue(false);
                })
                .doOnComplete(() -> loading.postValue(false))
                .subscribe(response -> {
                    if (response.getRet() == 1) {
                        isUpdateSuccess.postValue(true);
                    }
                });
    }

    public void deleteEmployee(@NonNull String id) {
        // The id is wrapped in DeleteEmployeeParam rather than in a map, unlike the id-only
        // requests in the other view models.
        APIService.DeleteEmployeeParam param = new APIService.DeleteEmployeeParam(id);
        NetworkObserver.on(mService.deleteEmployee(param))
                .compose(new ScheduleTranformer<>())
                .doOnSubscribe(disposable -> loading.postValue(true))
                .doOnError(throwable -> {
                    isDeleteSuccess.postValue(false);
                    loading.postValue(false);
                })
                .doOnComplete(() -> loading.postValue(false))
                .subscribe(response -> {
                    if (response.getRet() == 1) {
                        isDeleteSuccess.postValue(true);
                    }
                });
    }

    /**
     * Errors only clear loading through doOnTerminate, and roleList keeps its previous value.
     */
    public void loadRoleList() {
        NetworkObserver.on(mService.getRoleList())
                .compose(new ScheduleTranformer<>())
                .doOnSubscribe(disposable -> loading.postValue(true))
                .doOnTerminate(() -> loading.postValue(false))
                .subscribe(response -> {
                    if (response == null) {
                        return;
                    }
                    if (response.getRet() == 1) {
                        roleList.postValue(response.getData());
                    }
                });
    }

    /**
     * No loading toggle here. Only a ret of 1 posts, and the posted value is the response's data
     * string.
     */
    public void sendCode(String phone) {
        APIService.SendCodeParam param = new APIService.SendCodeParam(phone);
        NetworkObserver.on(mService.sendCode(param))
                .compose(new ScheduleTranformer<>())
                .subscribe(response -> {
                    if (response == null) {
                        return;
                    }
                    if (response.getRet() == 1) {
                        sendResult.postValue(response.getData());
                    }
                });
    }

    /**
     * Returns the parsed id of the first role with this name whose id is a valid int. A match with
     * an unparseable id is printed and the scan continues. For example, roles (name "Cook", id
     * "x") then (name "Cook", id "4") give 4 for "Cook". If no parseable match exists, the result
     * is -111.
     */
    public int getRoleId(@NonNull List<RoleBean> roleList, @NonNull String roleName) {
        for (RoleBean bean : roleList) {
            if (roleName.equals(bean.getRole_name())) {
                try {
                    return Integer.parseInt(bean.getId());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return -111;
    }

    /**
     * Reverse of getRoleId: parses each id in order and returns the name of the first role whose
     * id equals roleId. Roles whose id does not parse are skipped, and null is returned when none
     * match.
     */
    public String getRoleName(@NonNull List<RoleBean> roleList, int roleId) {
        for (RoleBean bean : roleList) {
            try {
                if (roleId == Integer.parseInt(bean.getId())) {
                    return bean.getRole_name();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
        return null;
    }
}
