package mapping;

/** The int-enum helpers of {@link app.mapping.CabinClassMapper}, under the name this package's callers use. */
public class CabinClassMapper extends app.mapping.CabinClassMapper {

    protected CabinClassMapper() {
    }
}
