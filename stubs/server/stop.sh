#!/bin/sh
# Stops the server started by start.sh (its pid is in $STUB_OUT/server.pid) and waits until it has gone, so that a
# server started next on the same address finds its ports free.
OUT=${STUB_OUT:-target/stub-server}
[ -f "$OUT/server.pid" ] || { echo "no $OUT/server.pid" >&2; exit 1; }
PID=$(cat "$OUT/server.pid")
if kill "$PID" 2>/dev/null; then
  i=0
  while kill -0 "$PID" 2>/dev/null && [ $i -lt 100 ]; do sleep 0.1; i=$((i + 1)); done
  echo stopped
fi
rm -f "$OUT/server.pid"
