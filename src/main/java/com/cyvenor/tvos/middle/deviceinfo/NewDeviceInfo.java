/*
 * Holds one device's configuration record as strings: model, company, chip and mainboard
 * identifiers, OS name and number, ROM version, OTA location and a jump type. LocalDeviceResource
 * builds instances by parsing entries of device_config.json and returns a new instance with only
 * the initial values when no entry matches. Every field has a public getter and setter, which the
 * JSON parser uses to fill it. toString prints all fields for logging.
 */
package com.cyvenor.tvos.middle.deviceinfo;

public class NewDeviceInfo {
    /**
     * Each initial value is what callers see for a key the JSON entry omits, and for every field
     * when no model matched. Model "default" therefore marks an unmatched lookup, unless an entry
     * is itself named default.
     */
    private String model ="default";
    private String company ="COMMON";
    /**
     * Numeric-looking identifiers are kept as text, so they are stored and compared as strings and
     * any leading zeros survive.
     */
    private String policy_number ="395";
    private String chip_company_number ="999";
    private String chip_type_number ="999";
    private String tvos_number ="3";
    private String tvos_name ="NUNAI";
    private String chip_company_name ="ROCKCHIP";
    private String chip_type_name ="rk2969";
    private String mainboard_paofen ="20001";
    private String mainboard_company ="CTV";
    private String mainboard_name ="no";
    private String foundry_name ="default";
    private String config_rom_version = "3.8.001";
    /**
     * The OTA path and name start as empty strings rather than null, so they are non-null unless a
     * setter is given null.
     */
    private String ota_rom_path ="";
    private String ota_rom_name ="";
    /**
     * A configured jump type replaces this initial value as a plain string, with no validation in
     * this class.
     */
    private String jump_type ="Nunai";

    public String getChip_company_name() {
        return chip_company_name;
    }

    public String getChip_company_number() {
        return chip_company_number;
    }

    public String getChip_type_name() {
        return chip_type_name;
    }

    public String getChip_type_number() {
        return chip_type_number;
    }

    public String getCompany() {
        return company;
    }

    public String getConfig_rom_version() {
        return config_rom_version;
    }

    public String getFoundry_name() {
        return foundry_name;
    }

    /**
     * The value is returned as stored; nothing here checks it against any list of jump types.
     */
    public String getJump_type() {
        return jump_type;
    }

    public String getMainboard_company() {
        return mainboard_company;
    }

    public String getMainboard_name() {
        return mainboard_name;
    }

    public String getMainboard_paofen() {
        return mainboard_paofen;
    }

    public String getModel() {
        return model;
    }

    public String getOta_rom_name() {
        return ota_rom_name;
    }

    public String getOta_rom_path() {
        return ota_rom_path;
    }

    public String getPolicy_number() {
        return policy_number;
    }

    public String getTvos_name() {
        return tvos_name;
    }

    public String getTvos_number() {
        return tvos_number;
    }

    /**
     * Setters store their argument unchanged, null included; fastjson calls them for the matching
     * keys while parsing device_config.json.
     */
    public void setChip_company_name(String chip_company_name) {
        this.chip_company_name = chip_company_name;
    }

    public void setChip_company_number(String chip_company_number) {
        this.chip_company_number = chip_company_number;
    }

    public void setChip_type_name(String chip_type_name) {
        this.chip_type_name = chip_type_name;
    }

    public void setChip_type_number(String chip_type_number) {
        this.chip_type_number = chip_type_number;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setConfig_rom_version(String config_rom_version) {
        this.config_rom_version = config_rom_version;
    }

    public void setFoundry_name(String foundry_name) {
        this.foundry_name = foundry_name;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public void setMainboard_company(String mainboard_company) {
        this.mainboard_company = mainboard_company;
    }

    public void setMainboard_name(String mainboard_name) {
        this.mainboard_name = mainboard_name;
    }

    public void setMainboard_paofen(String mainboard_paofen) {
        this.mainboard_paofen = mainboard_paofen;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOta_rom_name(String ota_rom_name) {
        this.ota_rom_name = ota_rom_name;
    }

    public void setOta_rom_path(String ota_rom_path) {
        this.ota_rom_path = ota_rom_path;
    }

    public void setPolicy_number(String policy_number) {
        this.policy_number = policy_number;
    }

    public void setTvos_name(String tvos_name) {
        this.tvos_name = tvos_name;
    }

    public void setTvos_number(String tvos_number) {
        this.tvos_number = tvos_number;
    }

    /**
     * Prints every field in declaration order inside single quotes, so an empty OTA value shows as
     * '' and a null one as 'null'.
     */
    @Override
    public String toString() {
        return "NewDeviceInfo{" +
                "model='" + model + '\'' +
                ", company='" + company + '\'' +
                ", policy_number='" + policy_number + '\'' +
                ", chip_company_number='" + chip_company_number + '\'' +
                ", chip_type_number='" + chip_type_number + '\'' +
                ", tvos_number='" + tvos_number + '\'' +
                ", tvos_name='" + tvos_name + '\'' +
                ", chip_company_name='" + chip_company_name + '\'' +
                ", chip_type_name='" + chip_type_name + '\'' +
                ", mainboard_paofen='" + mainboard_paofen + '\'' +
                ", mainboard_company='" + mainboard_company + '\'' +
                ", mainboard_name='" + mainboard_name + '\'' +
                ", foundry_name='" + foundry_name + '\'' +
                ", config_rom_version='" + config_rom_version + '\'' +
                ", ota_rom_path='" + ota_rom_path + '\'' +
                ", ota_rom_name='" + ota_rom_name + '\'' +
                ", jump_type='" + jump_type + '\'' +
                '}';
    }
}
