// Stands in for a renamed dot indicator view (com.tbuonomo dotsindicator); a field type only.
package ja;

public class e_2 {
}
