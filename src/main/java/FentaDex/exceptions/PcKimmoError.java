package FentaDex.exceptions;

/*
 * PcKimmo ile ilgili herhangi bir error oluşması durumunda bu error fırlatılacak.
 */
public class PcKimmoError extends RuntimeException
{
    /** Creates a new instance of PcKimmoError */
    public PcKimmoError() {}
    
    /**
     * Unchecked, so callers need not declare it. msg is what getMessage returns.
     */
    public PcKimmoError(String msg) { super(msg); }
}
