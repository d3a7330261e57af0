#!/bin/sh
# Stops the server started by start.sh (its pid is in $STUB_OUT/server.pid).
OUT=${STUB_OUT:-target/stub-server}
[ -f "$OUT/server.pid" ] || { echo "no $OUT/server.pid" >&2; exit 1; }
kill "$(cat "$OUT/server.pid")" 2>/dev/null && echo stopped
rm -f "$OUT/server.pid"
