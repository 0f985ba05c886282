// Stands in for Firebase's DatabaseError (renamed).
package k8;

public class b_2 {
}
