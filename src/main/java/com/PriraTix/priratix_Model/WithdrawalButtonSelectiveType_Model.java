/*
 * Plain holder for a string id and a bank name, each set and read through its own setter and
 * getter.
 */
package com.PriraTix.priratix_Model;

public class WithdrawalButtonSelectiveType_Model {
    private String id;
    private String namebank;

    public void setId(String id){
        this.id = id;
    }

    public String getId(){
        return this.id;
    }

    public void setNamebank(String namebank){
        this.namebank = namebank;
    }

    public String getNamebank(){
        return this.namebank;
    }


}
