package FentaDex.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Configuration is a properties that is saved on/loaded from a file.
 * Configuration uses DefaultConfiguration as its default configuration.
 */
public class Configuration extends Properties {
    
    /**
     * Keys absent from a loaded file fall back to DefaultConfiguration through the Properties
     * defaults. store writes only keys set on this object, never the defaults.
     */
    public Configuration() {
        super(new DefaultConfiguration());
    }
    
    /**
     * Creates a new configuration file by loading the given file path.
     * @param filePath path of the configuration file
     */
    public Configuration(String filePath) {
        this();
        load(filePath);
    }
    
    /**
     * Load configuration file
     * @param filePath path of the configuration file
     */
    public void load(String filePath) {
        // On a missing or unreadable file the error is printed and the earlier values stay in
        // effect. Loaded keys override earlier ones.
        try {
            FileInputStream stream;
            stream = new FileInputStream(new File(filePath));
            try {
                super.load(stream);
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Store configuration file
     * @param filePath path of the configuration file
     */
    public void store(String filePath) {
        try {
            FileOutputStream stream;
            stream = new FileOutputStream(new File(filePath));
            try {
                super.store(stream, null);
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
}
