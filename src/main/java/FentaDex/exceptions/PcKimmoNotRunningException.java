package FentaDex.exceptions;

/*
 * PcKimmo'nun işini yapabilecek durumu(process'i) yoksa
 * çalıştırılmaya çalışıldığında bu exception fırlatılır
 */
public class PcKimmoNotRunningException extends RuntimeException
{
    /** Creates a new instance of PcKimmoNotRunningException */
    public PcKimmoNotRunningException(String message)
    {
        // Unchecked, so code that may find no running process needs no throws clause.
        super(message);
    }

    public PcKimmoNotRunningException() { }
}
