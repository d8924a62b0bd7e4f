/*
 * Supplies the values a Configuration falls back on when its own file lacks a key, since
 * Configuration passes an instance as its Properties defaults and getProperty searches these only
 * after the loaded entries.
 */
package FentaDex.util;

import java.util.Properties;

/**
 * Default configuration values
 */
public class DefaultConfiguration extends Properties {
    
    /**
     * Creates a new default configuration object
     */
    public DefaultConfiguration() {
        
        setProperty("language", "turkish");
        setProperty("collocation_rules_path", "collocationRules.xml");
        setProperty("disambiguation_rules_path", "disambiguationRules.xml");
        setProperty("pckimmo_rules_dir_path", "PC-KIMMO");
        setProperty("pckimmo_exec_path", "PC-KIMMO/pckimmo32.exe");
        setProperty("tmp_dir_path", "C:/WINDOWS/Temp");
        
    }
    
}
