package FentaDex.exceptions;

import java.io.IOException;

/*
 * TaggerState fırlatılırken eğer taggerState hiç kaydedilmemişse
 * bu exception fırlatılır
 */
public class StateNeverSavedException extends IOException
{
    /**
     * Any existing handler for IOException around loading also catches this.
     */
    public StateNeverSavedException(String message)
    {
        super(message);
    }
    public StateNeverSavedException() { }
}
