/*
 * Declares an empty public class with no fields or methods.
 */
package FentaDex.disambiguation;

public class RuleFileConverter
{
}
