/*
 * Wraps the greenDAO DAO for DynamicAddressDb rows, which are looked up by hospital code, behind a
 * lazily created shared instance. The DAO is taken once from EntityManager in the constructor, so
 * EntityManager must be able to supply it before the first getInstance call. Every operation
 * catches any exception, prints the stack trace and carries on. Callers get no error signal beyond
 * a null result from the two queries.
 */
package com.ixtero.virtuegarden_android.control.db.manager.hospitalcode;

import com.ixtero.virtuegarden_android.control.db.greendao.DynamicAddressDbDao;
import com.ixtero.virtuegarden_android.control.db.manager.EntityManager;
import com.ixtero.virtuegarden_android.control.db.model.hospitalcode.DynamicAddressDb;

import java.util.List;

public class DynamicAdressManager{

    private static DynamicAdressManager manager;

    private String TAG = "DynamicAdressManager";

    private final DynamicAddressDbDao dao;

    /**
     * Synchronized so that concurrent first calls build a single shared instance, but the
     * constructor is public, so other instances can still be created directly.
     */
    public static synchronized DynamicAdressManager getInstance(){
        if (manager == null){
            manager = new DynamicAdressManager();
        }
        return manager;
    }

    public DynamicAdressManager() {
        dao = EntityManager.getInstance().getDynamicAddressDbDao();
    }

    /**
     * 删除所有地址
     */
    public void deleteAll(){
        try {
            dao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delete(long id){
        try {
            dao.deleteByKey(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * deleteInTx removes the whole list inside one transaction.
     */
    public void delete(List<DynamicAddressDb> data){
        try {
            dao.deleteInTx(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入地址
     * @param dynamicAddressDb
     */
    public void insert(DynamicAddressDb dynamicAddressDb){
        try {
            dao.insert(dynamicAddressDb);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 更新或者插入
     * @param dynamicAddressDb
     */
    public void insertOrReplace(DynamicAddressDb dynamicAddressDb){
        try {
            dao.insertOrReplace(dynamicAddressDb);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * 根据医院编码查询
     * @param code
     * @return 地址实体
     */
    public DynamicAddressDb queryData(String code){
        // unique() returns null when no row has this code, and throws when several do; that
        // exception is caught and null is returned.
        try {
            DynamicAddressDb mode = dao.queryBuilder()
                    .where(DynamicAddressDbDao.Properties.Code.eq(code))
                    .build()
                    .unique();
            return mode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 按创建时间倒序查询所有的数据
     */

    public List<DynamicAddressDb> queryData(){
        try {
            return dao.queryBuilder()
                    .orderDesc(DynamicAddressDbDao.Properties.CreateTime)
                    .build()
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
